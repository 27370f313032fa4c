package com.yyxu.download.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The per-image flags, kept in the app's preferences under a key built from the file name. */
public class PreferenceOperation {

	private SharedPreferences pref;

	public PreferenceOperation(Context context) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean getPreferenceDelete(String name) {
		// Keys are the prefix plus the file name, e.g. "delete_b.e" or "fav_c.e"; a key never set
		// reads false.
		return pref.getBoolean("delete_" + name, false);
	}

	public boolean getPreferenceFav(String name) {
		return pref.getBoolean("fav_" + name, false);
	}
}
