/*
 * Sends the boot broadcast and checks its effects through the log lines of the ad and analytics
 * classes. The first boot must open an analytics session naming the configured tracker id and
 * request no Airpush ad. After a Google account is added, a boot requests exactly one icon ad, no
 * more appear after a minute, and no task is left on the main looper.
 */
package com.pelvovan.app.MM06;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelvovan.app.ini.NumberValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BootAdTest {

	private final Application context = RuntimeEnvironment.getApplication();

	@Test
	public void bootRequestsOneIconAdOnlyWithAGoogleAccountAndStopsItsTimer() {
		// AsyncTasks run inline, so any background work the boot starts has finished and logged
		// before the assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		boot();
		assertTrue(ShadowLog.getLogsForTag("GoogleAnalyticsTracker").get(0).msg
				.contains(new NumberValue().UA_tracker_id));
		assertEquals(0, ShadowLog.getLogsForTag("Airpush").size());

		shadowOf(AccountManager.get(context)).addAccount(new Account("user@example.com", "com.google"));
		boot();
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
		assertEquals(1, ShadowLog.getLogsForTag("Airpush").size());
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	private void boot() {
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
