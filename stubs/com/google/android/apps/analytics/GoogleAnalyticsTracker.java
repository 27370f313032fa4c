// Stand-in for the analytics SDK: records nothing beyond a log line.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker {

	private static final String TAG = "GoogleAnalyticsTracker";
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	/**
	 * Ignores dispatchPeriod, the real tracker's interval for sending queued hits.
	 */
	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
		Log.i(TAG, "session started for " + accountId);
	}

	public void setCustomVar(int index, String name, String value, int scope) {
		Log.i(TAG, "custom var " + index + " " + name + "=" + value);
	}
}
