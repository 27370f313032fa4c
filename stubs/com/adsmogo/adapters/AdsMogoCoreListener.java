// Stand-in for the AdsMogo mediation core's listener, which takes an adapter's result.
package com.adsmogo.adapters;

import android.view.ViewGroup;

public interface AdsMogoCoreListener {
	void requestAdSuccess(ViewGroup adView, int type, int width, int height);

	void requestAdFail(ViewGroup adView);
}
