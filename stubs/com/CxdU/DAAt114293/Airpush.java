// Stand-in for the Airpush ad SDK: logs that an icon ad was requested, and shows none.
package com.CxdU.DAAt114293;

import android.content.Context;
import android.util.Log;

public class Airpush {

	private Context context;

	public Airpush(Context context) {
		this.context = context;
	}

	public void startIconAd() {
		Log.i("Airpush", "icon ad requested for " + context.getPackageName());
	}
}
