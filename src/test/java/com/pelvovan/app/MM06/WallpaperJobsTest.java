/*
 * Checks the alarm-driven wallpaper rotation. Boot with frequency "1" must schedule an hourly
 * wake-up alarm aimed at MyScheduledReceiver. Each firing then sets a downloaded image and debits
 * 20 coins, or, when coins are short, posts notification 500 opening the download list. fire()
 * sends whichever alarm is next, so each test boots with a valid frequency first. Other tests
 * cover rewards, the delete and fav flags, the download list and BitmapUtil.
 */
package com.pelvovan.app.MM06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class WallpaperJobsTest {

	private final Application context = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
	private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	private final NotificationManager notificationManager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);
	private final File folder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());

	@Test
	public void bootSchedulesAnHourlyAlarmForAValidFrequencyOnly() {
		prefs.edit().putString("frequency", "1").commit();
		boot();
		ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(3600000, alarm.getIntervalMs());
		assertEquals(MyScheduledReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// The alarm from the first boot is still pending here, so a null result means booting with
		// 0 or a non-number also cancels it.
		for (String frequency : new String[] { "0", "hourly" }) {
			prefs.edit().putString("frequency", frequency).commit();
			boot();
			assertNull(shadowOf(alarmManager).peekNextScheduledAlarm());
		}
	}

	@Test
	public void alarmSetsAScaledDownloadedImageAndDebitsTwentyCoins() throws Exception {
		image("a.e", 640, 940);
		coins("total_amount=25");
		scheduleAndFire();
		// 640x940 becomes 320x470 and 25 coins become 5, so one firing costs 20 when the balance
		// covers it.
		assertEquals(320, wallpaper().getWidth());
		assertEquals(470, wallpaper().getHeight());
		assertEquals("5", balance());
		assertNull(notification());
	}

	@Test
	public void shortBalancePostsTheNotificationOnceAndOnlyWithPop() throws Exception {
		image("a.e", 40, 30);
		// 19 is one short of the 20-coin cost, so the firing must leave wallpaper and balance
		// alone and notify instead.
		coins("total_amount=19");
		scheduleAndFire();
		assertNull(wallpaper());
		assertEquals("19", balance());
		Notification notification = notification();
		assertEquals(context.getString(R.string.notifyTitle),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(context.getString(R.string.notifyText) + " " + context.getString(R.string.app_name),
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(DownloadListActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		// With the notification dismissed and the balance still short, the next firing must not
		// post it again.
		notificationManager.cancelAll();
		fire();
		assertNull(notification());

		// Even with balanceAtPop removed, pop set to false stops the notification.
		prefs.edit().remove("balanceAtPop").putBoolean("pop", false).commit();
		fire();
		assertNull(notification());
	}

	@Test
	public void missingOrCorruptCoinsReadAsZero() throws Exception {
		image("a.e", 40, 30);
		// No coin file reads as 0; afterwards a non-integer total also reads as 0, and being under
		// 20 it sets no wallpaper.
		scheduleAndFire();
		assertEquals("0", balance());
		coins("total_amount=plenty");
		fire();
		assertNull(wallpaper());
		assertEquals("0", balance());
	}

	@Test
	public void videoAndTapjoyCallbacksSetTheBalance() throws Exception {
		image("a.e", 40, 30);
		coins("total_amount=5");
		scheduleAndFire();
		MyScheduledReceiver receiver = scheduledReceiver();
		// A failed video leaves 5; a successful one adds its amount: 5 + 30 = 35.
		receiver.onV4VCResult(false, "coins", 30);
		assertEquals("5", balance());
		receiver.onV4VCResult(true, "coins", 30);
		assertEquals("35", balance());

		// A spend response leaves the stored total alone, while an update response replaces it
		// with the reported 50 rather than adding.
		receiver.getSpendPointsResponse("coins", 7);
		assertEquals("35", balance());
		receiver.getUpdatePoints("coins", 50);
		assertEquals("50", balance());
	}

	@Test
	public void pickSkipsDeletedImagesAndKeepsToFavouritesForSourceOne() throws Exception {
		image("a.e", 40, 30);
		image("b.e", 50, 30);
		image("c.e", 60, 30);
		image("d.e", 70, 30);
		coins("total_amount=200");
		prefs.edit().putBoolean("delete_b.e", true).putBoolean("delete_c.e", true)
				.putBoolean("delete_d.e", true).commit();
		// With b, c and d marked deleted, every checked firing must set a.e, the only 40-wide
		// image.
		scheduleAndFire();
		for (int i = 0; i < 3; i++) {
			assertEquals(40, wallpaper().getWidth());
			fire();
		}

		// clear() also drops frequency, but the earlier alarm stays scheduled; with source 1 and
		// only c.e a favourite, each firing must set c.e, 60 wide, and 200 coins cover all seven
		// firings.
		prefs.edit().clear().putString("source", "1").putBoolean("fav_c.e", true).commit();
		for (int i = 0; i < 3; i++) {
			fire();
			assertEquals(60, wallpaper().getWidth());
		}
	}

	@Test
	public void downloadListActivityListsTheDownloadedFiles() throws Exception {
		image("b.e", 4, 4);
		image("a.e", 4, 4);
		// b.e is written first, yet a.e is listed first, so the names come out sorted.
		ListAdapter list = Robolectric.setupActivity(DownloadListActivity.class).getListAdapter();
		assertEquals(2, list.getCount());
		assertEquals("a.e", list.getItem(0));
		assertEquals("b.e", list.getItem(1));
	}

	@Test
	public void bitmapUtilListsBuildsPathsScalesAndFallsBackToFile0() throws Exception {
		image("a b.e", 1280, 1880);
		assertEquals(Arrays.asList("a b.e"), BitmapUtil.getImagesIdentifiersNew(context, true));
		String path = folder.getAbsolutePath() + "/";
		assertEquals("file://" + path + "a+b.e", BitmapUtil.getPath(context, "a b.e"));
		assertEquals("file:///android_res/drawable/file1.jpg", BitmapUtil.getPath(context, "inpack_file1"));

		// 1280x1880 is reduced to 320 wide; a missing file and a resource path both come back 48
		// wide, the file0 fallback.
		assertEquals(320, BitmapUtil.readBitMapLocal(context, path + "a b.e", 320, 470).getWidth());
		assertEquals(48, BitmapUtil.readBitMapLocal(context, path + "none.e", 320, 470).getWidth());
		assertEquals(48, BitmapUtil.readBitMapLocal(context, "/android_res/drawable/file0.png", 320, 470)
				.getWidth());
	}

	private void image(String name, int width, int height) throws Exception {
		folder.mkdirs();
		OutputStream out = new FileOutputStream(new File(folder, name));
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/**
	 * Overwrites the coin file, so a test can set any balance, even a non-number.
	 */
	private void coins(String properties) throws Exception {
		OutputStream out = context.openFileOutput("vc_info.properties", Context.MODE_PRIVATE);
		out.write(properties.getBytes("UTF-8"));
		out.close();
	}

	private String balance() throws Exception {
		Properties properties = new Properties();
		properties.load(context.openFileInput("vc_info.properties"));
		return properties.getProperty("total_amount");
	}

	private void boot() {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void scheduleAndFire() throws Exception {
		prefs.edit().putString("frequency", "1").commit();
		boot();
		fire();
	}

	/**
	 * Throws NullPointerException if no alarm is scheduled; idle() lets the broadcast reach the
	 * receiver before the caller checks results.
	 */
	private void fire() throws Exception {
		shadowOf(alarmManager).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the receiver registered at runtime so reward callbacks can be called directly; null
	 * if none.
	 */
	private MyScheduledReceiver scheduledReceiver() {
		for (ShadowApplication.Wrapper wrapper : shadowOf(context).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof MyScheduledReceiver)
				return (MyScheduledReceiver) wrapper.broadcastReceiver;
		}
		return null;
	}

	private Bitmap wallpaper() {
		return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
	}

	private Notification notification() {
		return shadowOf(notificationManager).getNotification(500);
	}
}
