// Stand-in for the Tapjoy SDK: there is no Tapjoy server here, so every request fails
// through its notifier and no point total is ever reported.
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public class TapjoyConnect {

	private static TapjoyConnect instance;

	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags) {
		instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	/** No server ever reports earned points. */
	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		notifier.getUpdatePointsFailed("no Tapjoy server");
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		notifier.getSpendPointsResponseFailed("no Tapjoy server");
	}

	public void awardTapPoints(int amount, TapjoyAwardPointsNotifier notifier) {
		notifier.getAwardPointsResponseFailed("no Tapjoy server");
	}
}
