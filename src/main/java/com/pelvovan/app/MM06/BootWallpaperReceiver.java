package com.pelvovan.app.MM06;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

/**
 * On a broadcast it reads the "frequency" preference (in hours) and schedules a repeating
 * RTC_WAKEUP alarm to MyScheduledReceiver, starting 10 seconds from now. A frequency of 0 or an
 * unparsable value cancels the alarm instead.
 */
public class BootWallpaperReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	    SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	    switchWallpaper(context, mSharedPreferences.getString("frequency", "0"), mSharedPreferences.getString("source","0"),mSharedPreferences.getBoolean("pop", true));
	}
	

	private void switchWallpaper(Context context, String frequency,String source, boolean pop) {
		System.out.println("POP2 "+pop);
	  double freq = 0;
	  try {
	    freq = Double.valueOf(frequency);
	  } catch (Exception e) {
	  }
	  // Hours become milliseconds, truncated by the cast: "0.5" gives 1,800,000 and "24" gives
	  // 86,400,000. An unparsable string leaves freq at 0, which means cancel.
	  long interval = (long) (1000 * freq * 60 * 60);
	  AlarmManager mAlarmManager = (AlarmManager) context
	      .getSystemService(Context.ALARM_SERVICE);
	  Intent i = new Intent(context, MyScheduledReceiver.class);
	  // The same request code and intent are used on every call, so this PendingIntent matches the
	  // one behind any earlier alarm and cancel can remove it.
	  PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
	  if (interval == 0) {
	    mAlarmManager.cancel(pendingIntent);
	  } else {
	    // Any earlier schedule is cleared before the new one is set.
	    mAlarmManager.cancel(pendingIntent);
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTimeInMillis(System.currentTimeMillis());
	    calendar.add(Calendar.SECOND, 10);
	    mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), interval, pendingIntent);
	  }
	}
}
