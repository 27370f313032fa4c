// Stand-in for the banner SDK's interstitial manager: there is no ad server here, so a
// request with a publisher id loads an empty ad at once.
package com.adsdk.sdk;

import android.content.Context;

public class AdManager {

	private AdListener listener;
	private Ad ad;

	public AdManager(Context context, String requestURL, String publisherId, boolean includeLocation) {
		if (publisherId == null || publisherId.length() == 0)
			throw new IllegalArgumentException("a publisher id is needed");
	}

	public void setListener(AdListener listener) {
		this.listener = listener;
	}

	public void requestAd() {
		ad = new Ad();
		listener.adLoadSucceeded(ad);
	}

	public boolean isAdLoaded() {
		return ad != null;
	}

	public void showAd() {
		listener.adShown(ad, true);
	}
}
