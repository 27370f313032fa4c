// Stand-in for the AdColony SDK's callback for a watched rewarded video.
package com.jirbo.adcolony;

public interface AdColonyV4VCListener {
	void onV4VCResult(boolean success, String name, int amount);
}
