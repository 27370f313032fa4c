/*
 * Runs on a scheduled broadcast. It picks a random downloaded image, or a random favourite when
 * the "source" preference is "1", decodes it at screen size and makes it the wallpaper if 20
 * credits can be spent. The credit balance is kept in total_amount. It is read from and written
 * back to the private file vc_info.properties, and it is also spent and awarded through the Tapjoy
 * connection, whose notifier callbacks on this object overwrite total_amount and displayText. When
 * the balance is too low, a notification leading to DownloadListActivity is posted, but only if
 * the balance differs from the one stored in the balanceAtPop preference.
 */
package com.pelvovan.app.MM06;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.pelvovan.app.ini.NumberValue;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.yyxu.download.utils.PreferenceOperation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.Random;

        /**
         * The implemented interfaces let this object receive AdColony video results and Tapjoy
         * point results, all of which change total_amount or displayText on this instance.
         */
        public class MyScheduledReceiver extends BroadcastReceiver implements AdColonyV4VCListener,
                TapjoyNotifier, TapjoySpendPointsNotifier, TapjoyEarnedPointsNotifier,
                TapjoyAwardPointsNotifier {

                /**
                 * Created in onReceive; getFav and getRandom read deletion and favourite flags
                 * through it, so they must run after that assignment.
                 */
                PreferenceOperation PrefOpt;

                Context context;

                /**
                 * Image identifiers; getRandom, getFavIndexInIvl and currentImage all work with
                 * indices into this list.
                 */
                List<String> fileList = new ArrayList<String>();

                DisplayMetrics display;
                int currentImage;

                String imagePath;

                NumberValue numberValue = new NumberValue();

                /**
                 * The entries of fileList marked as favourites, kept in fileList order.
                 */
                private List<String> favV = new ArrayList<String>();

                /**
                 * Counts consecutive picks of deleted images during one chain of getRandom
                 * retries; it is reset to 0 once it passes 5.
                 */
                int occur = 0;

                // for video
                AdColonyVideoAd ad;
                /**
                 * Default currency name, kept when no properties file can be read.
                 */
                String vc_name = "credits";
                /**
                 * Local copy of the credit balance; it is persisted by setResultsText and replaced
                 * by server totals in the Tapjoy callbacks.
                 */
                int total_amount;
                Properties properties;

                boolean update_text = false;

                /**
                 * Set by earnedTapPoints so that the next getUpdatePoints appends its line to
                 * displayText instead of replacing it.
                 */
                boolean earnedPoints = false;

                final Handler mHandler = new Handler();

                boolean update_display_ad = false;

                /**
                 * Status text rebuilt by every Tapjoy callback.
                 */
                String displayText = "";
                String currency_name;

                @Override
                public void onReceive(Context context, Intent intent) {

                        try {

                                // Must be stored first, because loadProperties, setResultsText and
                                // the later helpers all use this.context.
                                this.context = context;
                                System.out.println("RECEIVED");

                                // for video
                                loadProperties();
                                // Writes back the values just loaded; if loading failed, this
                                // creates the file with "credits" and 0.
                                setResultsText();

                                // Tapjoy
                                Hashtable<String, String> flags = new Hashtable<String, String>();
                                // enable Tapjoy logging
                                flags.put("enable_logging", "true");

                                // connect to the Tapjoy server
                                TapjoyConnect.requestTapjoyConnect(context, "YOUR_TAPJOY_APP_ID",
                                                "YOUR_TAPJOY_SECRET_KEY", flags);
                                // tapjoy points notifier
                                TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
                                // Query to get the current amount of virtual currency currently
                                // associated to the user
                                TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);

                                // PrefOpt has to exist before getFav and getRandom run below.
                                PrefOpt = new PreferenceOperation(context);
                                display = context.getResources().getDisplayMetrics();

                                fileList = BitmapUtil.getImagesIdentifiersNew(context, true);
                                // Built after fileList, because getFav walks fileList.
                                favV = getFav();

                                boolean fav = false;
                                SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
                                // A value of "1" restricts the pick to favourites; any other
                                // value, or the default "0", uses all images.
                                if (pref.getString("source", "0").equals("1"))
                                        fav = true;

                                // The true argument is only passed on in getRandom's own retries
                                // and does not affect the choice.
                                currentImage = getRandom(true, fav);

                                imagePath = BitmapUtil.getPath(context, fileList.get(currentImage));
                                imagePath = imagePath.replaceAll("file://", "");

                                Bitmap img = BitmapUtil.readBitMapLocal(context, imagePath,
                                                display.widthPixels, display.heightPixels);

                                System.out.println((img == null) + " " + imagePath);

                                // Returning here skips both the credit deduction and the
                                // balanceAtPop update.
                                if (img == null) {
                                        return;
                                }

                                // Example: with a balance of 25 the wallpaper is set and 5 remain;
                                // with 15 nothing is spent and the notification branch is tried
                                // instead.
                                if (deduction(20))
                                        context.setWallpaper(img);
                                else if (pref.getBoolean("pop", true)) {

                                        // The default of -1 differs from any non-negative balance,
                                        // so the first short balance notifies, and later runs stay
                                        // silent until the balance changes.
                                        if (pref.getInt("balanceAtPop", -1) != total_amount) {
                                                popMessage();
                                        }

                                }

                                // update the balance at which we pop a message
                                pref.edit().putInt("balanceAtPop", total_amount).commit();

                        } catch (MalformedURLException e) {
                                e.printStackTrace();
                        } catch (IOException e) {
                                e.printStackTrace();
                        } catch (Exception e) {
                                // With no images, getRandom returns -1 and fileList.get throws;
                                // this and any other exception is only printed, and the broadcast
                                // ends without updating balanceAtPop.
                                e.printStackTrace();
                        }
                }

                /**
                 * Rebuilds a PendingIntent for this receiver with request code 0;
                 * AlarmManager.cancel removes any alarm set with an equal intent.
                 */
                private void stopSchedule() {
                        System.out.println("Stop Sche");
                        AlarmManager alarmManager = (AlarmManager) context
                                        .getSystemService(Context.ALARM_SERVICE);

                        Intent myIntent = new Intent(context, MyScheduledReceiver.class);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0);

                        alarmManager.cancel(pendingIntent);
                }

                /**
                 * Returns an index into fileList, or -1 when the list is null or empty. With fav
                 * set and no favourites, Random.nextInt(0) throws IllegalArgumentException.
                 */
                private int getRandom(boolean pageRight, boolean fav) {
                        int result;
                        if (fileList == null || fileList.size() == 0)
                                return -1;

                        // A single image is returned without any deletion check.
                        if (fileList.size() == 1)
                                result = 0;
                        else {
                                if (!fav) {
                                        result = new Random().nextInt(fileList.size());
                                } else {

                                        // With exactly one favourite, its index is returned unless
                                        // that image is marked deleted; otherwise the code falls
                                        // through to a random favourite pick.
                                        if (favV.size() == 1) {
                                                result = getFavIndexInIvl(0);

                                                if (result < 0)
                                                        result = 0;

                                                if (!PrefOpt.getPreferenceDelete(fileList.get(result)))
                                                        return result;
                                        }
                                        // Maps a random position in favV to that item's index in
                                        // fileList.
                                        result = getFavIndexInIvl(new Random().nextInt(favV.size()));
                                }
                                // the picked image was deleted: retry a few times, then fall back to the first
                                if (PrefOpt.getPreferenceDelete(fileList.get(result))) {
                                        // Each deleted pick triggers a recursive retry with fresh
                                        // random numbers.
                                        occur++;

                                        // The first five deleted picks retry. The sixth sets occur
                                        // to 6, resets the counter and returns 0, whether or not
                                        // image 0 is deleted.
                                        if (occur > 5) {
                                                occur = 0;
                                                result = 0;
                                        }

                                        else
                                                return getRandom(pageRight, fav);
                                }
                        }

                        return result;
                }

                /**
                 * Maps a position in favV to the index of the first equal entry in fileList, or -1
                 * if there is none.
                 */
                private int getFavIndexInIvl(int index) {
                        String item = this.favV.get(index);
                        return this.fileList.indexOf(item);
                }

                /**
                 * The reverse mapping: from a fileList index to the item's position in favV, or
                 * -1.
                 */
                private int getFavIndex(int index) {
                        // this is the index in fileList;
                        String item = this.fileList.get(index);
                        return this.favV.indexOf(item);
                }

                private List<String> getFav() {
                        List<String> fav = new ArrayList<String>();
                        // An exception from one preference lookup only leaves that image out of
                        // the favourites.
                        for (int i = 0; i < fileList.size(); i++) {
                                try {
                                        if (PrefOpt.getPreferenceFav(fileList.get(i)))
                                                fav.add(fileList.get(i));
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                        }
                        return fav;
                }

                /**
                 * The local balance drops at once while Tapjoy is asked to spend the same amount;
                 * getSpendPointsResponse later replaces total_amount with the server's total. The
                 * file is rewritten even when nothing is spent.
                 */
                public boolean deduction(int amount) {
                        boolean ok = false;
                        System.out.println("total_amount " + total_amount);

                        if (total_amount >= amount) {
                                TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, this);
                                total_amount -= amount;
                                ok = true;
                        }
                        setResultsText();
                        return ok;
                }

                /*
                 * Write the prefs to disk --------------------------------------------------- Writes the
                 * properties file out to disk.
                 */
                void setResultsText() {
                        // properties must already have been created by loadProperties, so this
                        // call depends on loadProperties running first.
                        properties.setProperty("vc_name", vc_name);
                        properties.setProperty("total_amount", "" + total_amount);
                        OutputStream outfile = null;
                        try {
                                // MODE_PRIVATE replaces the whole file each time; any write error
                                // is swallowed by the empty catch.
                                outfile = context.openFileOutput("vc_info.properties",
                                                Context.MODE_PRIVATE);
                                properties.store(outfile, "vc info");
                        } catch (Exception e) {
                        } finally {
                                BitmapUtil.closeQuietly(outfile);
                        }
                }

                /*
                 * Load the prefs from disk ----------------------------------------------- Loads a set of
                 * properties out from persistent storage.
                 */
                void loadProperties() {
                        // A fresh Properties object on each load, so keys from an earlier load are
                        // not carried over.
                        properties = new Properties();
                        InputStream infile = null;
                        try {
                                infile = context.openFileInput("vc_info.properties");
                                properties.load(infile);

                                vc_name = properties.getProperty("vc_name", "credits");
                                // A value that is not a number throws NumberFormatException, and
                                // the catch below resets both fields.
                                total_amount = Integer.parseInt(properties.getProperty("total_amount",
                                                "0"));

                        } catch (Exception e) {
                                // Reached on a missing file, as on first use, or on any read or
                                // parse error.
                                vc_name = "credits";
                                total_amount = 0;
                        } finally {
                                BitmapUtil.closeQuietly(infile);
                        }
                }

                /*
                 * AdColony Result Handler -------------------------------------- A handler which is called
                 * when the results of an AdColony V4VC request are received.
                 */
                @Override
                public void onV4VCResult(boolean success, String name, int amount) {

                        // A failed or incomplete video credits nothing.
                        System.out.println(success);
                        // the amount is credited only when the video was completed successfully
                        if (success)
                                addition(name, amount);
                }

                /**
                 * Raises the local balance, asks Tapjoy to award the same amount and persists.
                 * getAwardPointsResponse only changes displayText, not total_amount.
                 */
                public void addition(int amount) {

                        total_amount += amount;
                        TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(amount, this);
                        setResultsText();
                }

                public void addition(String name, int amount) {
                        // The AdColony currency name replaces vc_name before the balance is saved.
                        vc_name = name;
                        total_amount += amount;
                        TapjoyConnect.getTapjoyConnectInstance().awardTapPoints(amount, this);

                        setResultsText();
                }

                /**
                 * The notification id 500 is fixed, so a newer notification replaces the previous
                 * one instead of stacking.
                 */
                public void popMessage() {
                        String ns = Context.NOTIFICATION_SERVICE;
                        NotificationManager myNotificationManager = (NotificationManager) context
                                        .getSystemService(ns);
                        int icon = R.drawable.file0;
                        long when = System.currentTimeMillis();

                        Notification notification = new Notification(icon, context.getResources()
                                        .getString(R.string.notifyTitle), when);
                        // Tapping the notification opens DownloadListActivity through a
                        // PendingIntent with request code 0.
                        Intent notificationIntent = new Intent(context, DownloadListActivity.class);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                                        notificationIntent, 0);

                        CharSequence contentTitle = context.getResources().getString(
                                        R.string.notifyTitle);
                        CharSequence contentText = context.getResources().getString(R.string.notifyText)
                                        + " " + context.getResources().getString(R.string.app_name);

                        notification.setLatestEventInfo(context, contentTitle, contentText,
                                        contentIntent);

                        myNotificationManager.notify(500, notification);
                }

                @Override
                public void getSpendPointsResponse(String currencyName, int pointTotal) {
                        Log.i("EASY_APP", "currencyName: " + currencyName);
                        Log.i("EASY_APP", "pointTotal: " + pointTotal);
                        this.update_text = true;
                        this.displayText = currencyName + ": " + pointTotal;
                        // The server total replaces the local balance but is not written to the
                        // file here; the next setResultsText call saves it.
                        this.total_amount = pointTotal;
                }

                @Override
                public void getSpendPointsResponseFailed(String error) {
                        Log.i("EASY_APP", "spendTapPoints error: " + error);
                        this.update_text = true;
                        this.displayText = "Spend Tap Points: " + error;
                }

                @Override
                public void getUpdatePoints(String currencyName, int pointTotal) {
                        Log.i("EASY_APP", "currencyName: " + currencyName);
                        Log.i("EASY_APP", "pointTotal: " + pointTotal);
                        this.currency_name = currencyName;
                        this.update_text = true;
                        // Unlike the spend callback, this one persists the server total straight
                        // away.
                        this.total_amount = pointTotal;
                        setResultsText();

                        // Example: after earnedTapPoints(5), a total of 30 gives "You've just
                        // earned 5 Tap Points!" followed by a new line with "credits: 30".
                        if (this.earnedPoints) {
                                this.displayText = this.displayText + "\n" + currencyName + ": "
                                                + pointTotal;
                                this.earnedPoints = false;
                        } else {
                                this.displayText = currencyName + ": " + pointTotal;
                        }
                }

                @Override
                public void getUpdatePointsFailed(String error) {
                        Log.i("EASY_APP", "getTapPoints error: " + error);
                        this.update_text = true;
                        // total_amount is left as it was, so the balance from the file or from
                        // local changes still applies.
                        this.displayText = "Unable to retrieve tap points from server.";
                }

                @Override
                public void getAwardPointsResponse(String currencyName, int pointTotal) {
                        this.update_text = true;
                        // Only the text is updated; the local balance was already raised in
                        // addition.
                        this.displayText = currencyName + ": " + pointTotal;
                }

                @Override
                public void getAwardPointsResponseFailed(String error) {
                        this.update_text = true;
                        this.displayText = "Award Points: " + error;
                }

                @Override
                public void earnedTapPoints(int amount) {
                        // Marks the next getUpdatePoints call so it appends its total below this
                        // message.
                        this.earnedPoints = true;
                        this.update_text = true;
                        this.displayText = "You've just earned " + amount + " Tap Points!";
                }
        }
