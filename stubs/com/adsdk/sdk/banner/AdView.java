// Stand-in for the banner SDK's view: there is no ad server here, so a banner with a
// publisher id loads an empty ad at once.
package com.adsdk.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

public class AdView extends FrameLayout {

	private AdListener adListener;

	public AdView(Context context, String requestURL, String publisherId, boolean includeLocation,
			boolean animation) {
		super(context);
		if (publisherId == null || publisherId.length() == 0)
			throw new IllegalArgumentException("a publisher id is needed");
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadNextAd() {
		adListener.adLoadSucceeded(new Ad());
	}
}
