// Stand-in for the AdsMogo mediation layout that adapters add their banners to.
package com.adsmogo.adview;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public class AdsMogoLayout extends RelativeLayout {

	public WeakReference<Activity> activityReference;

	public AdsMogoLayout(Activity activity) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
	}
}
