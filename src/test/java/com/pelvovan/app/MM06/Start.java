/*
 * Runs the app's main flows once and prints what happened instead of asserting. It copies an image
 * into the package-named download folder as wallpaper.e, sets the frequency to 1 and boots. It
 * then fires the scheduled alarm, credits 20 coins through the video callback, fires again, and
 * finally runs the Adfonic adapter with a slot key in a list-activity host. Each firing prints
 * whether the wallpaper was set, whether notification 500 was posted, and the coin balance.
 */
package com.pelvovan.app.MM06;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.adsmogo.adapters.AdfonicAdapter;
import com.adsmogo.adapters.AdsMogoCoreListener;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.model.obj.Ration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Starts the app under Robolectric and does the device's part:
 * mvn -B test -Dtest=Start [-Dimage=path/to/image]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	private final Application context = RuntimeEnvironment.getApplication();
	private final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

	@Test
	public void start() throws Exception {
		// Without -Dimage the value is empty, which selects the bundled file0 resource instead of
		// a file on disk.
		String image = System.getProperty("image", "");
		File folder = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
		folder.mkdirs();
		InputStream in = image.isEmpty() ? context.getResources().openRawResource(R.drawable.file0)
				: new FileInputStream(image);
		// Files.copy without options throws FileAlreadyExistsException when wallpaper.e already
		// exists.
		Files.copy(in, new File(folder, "wallpaper.e").toPath());
		in.close();
		System.out.println("downloaded: " + (image.isEmpty() ? "file0 placeholder" : image));

		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("frequency", "1").commit();
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// Boot with frequency 1 is expected to schedule a repeating alarm; if it scheduled none,
		// alarm is null and getIntervalMs throws.
		ScheduledAlarm alarm = shadowOf(alarmManager).peekNextScheduledAlarm();
		System.out.println("boot: alarm every " + alarm.getIntervalMs() + " ms");

		fire(alarm);
		// Calling the reward callback on each registered MyScheduledReceiver credits coins as a
		// watched video would, so the second firing has a balance to spend.
		for (ShadowApplication.Wrapper wrapper : shadowOf(context).getRegisteredReceivers()) {
			if (wrapper.broadcastReceiver instanceof MyScheduledReceiver)
				((MyScheduledReceiver) wrapper.broadcastReceiver).onV4VCResult(true, "coins", 20);
		}
		System.out.println("video watched: balance " + balance());
		fire(alarm);

		// The listener only prints which callback the adapter reported.
		AdsMogoLayout layout = new AdsMogoLayout(Robolectric.setupActivity(DownloadListActivity.class));
		Ration ration = new Ration();
		ration.key = "slot-1";
		AdfonicAdapter adapter = new AdfonicAdapter(layout, ration);
		adapter.adsMogoCoreListener = new AdsMogoCoreListener() {
			public void requestAdSuccess(ViewGroup adView, int type, int width, int height) {
				System.out.println("AdsMogo: success reported for " + adView.getClass().getName());
			}

			public void requestAdFail(ViewGroup adView) {
				System.out.println("AdsMogo: failure reported");
			}
		};
		adapter.handle();
		System.out.println("AdsMogo: layout holds " + layout.getChildCount() + " view(s)"
				+ (layout.getChildCount() > 0 ? ", " + layout.getChildAt(0).getClass().getName() : ""));
	}

	private void fire(ScheduledAlarm alarm) throws Exception {
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		NotificationManager notifications = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		System.out.println("alarm: "
				+ (wallpaper != null ? "wallpaper set, " + wallpaper.getWidth() + "x" + wallpaper.getHeight()
						: "wallpaper unchanged")
				+ (shadowOf(notifications).getNotification(500) != null ? ", notification posted" : "")
				+ ", balance " + balance());
		// Clearing makes the next firing's report reflect only what that firing posts.
		notifications.cancelAll();
	}

	/**
	 * openFileInput throws FileNotFoundException if vc_info.properties has not been written yet.
	 */
	private String balance() throws Exception {
		Properties properties = new Properties();
		properties.load(context.openFileInput("vc_info.properties"));
		return properties.getProperty("total_amount");
	}
}
