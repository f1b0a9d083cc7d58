/*
 * Checks MainActivity's wiring from end to end: its buttons, the preference values its dialogs
 * save and how ListPage rows and downloads react to them, and the daily alarm passing through
 * MyReceiver and MyAlarmService to a notification. AlertDialogManager and the Util helpers are
 * tested here as well. ListPageTest's static helpers open ListPage the same way in both classes,
 * and the choose helper picks a dialog item by its label.
 */
package com.garvalix.urdutarjuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static void choose(MainActivity activity, int button, String label) {
        activity.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // indexOf turns the label into the index chooseOnClick maps to a stored value; a label
        // missing from the list would give −1.
        shadowOf(dialog).clickOnItem(Arrays.asList(shadowOf(dialog).getItems()).indexOf(label));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void buttonsOpenSajdahsStopSignAndFavourites() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btnSajdahs, R.id.btnStopSign, R.id.btnFavorite};
        Class<?>[] screens = {Sajdahs.class, StopSign.class, FavoriteList.class};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            // getNextStartedActivity consumes the intent, so each loop pass reads only the screen
            // its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void chosenReciterDecidesTheDownloadsFolderPlayLooksIn() {
        // Installed before the activity and page exist, so the page's player gets the emulated
        // behaviour.
        ListPageTest.emulateDevicePlayer();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        choose(activity, R.id.btnReciter, "AbdulBasit");
        assertEquals("AbdulBasit", ListPageTest.prefs().getString("Reciter", null));
        ListPage page = ListPageTest.surah("1", "Al-Fatihah", "meccan");
        page.btnPlay.performClick();
        // The stored "AbdulBasit" becomes strSinger "Basit" and the Abdul_Basit_Mujawwad_128kbps
        // folder; filenamec keeps a leading slash for joining to a folder path.
        assertEquals("Basit", page.strSinger);
        assertEquals("http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps/001001.mp3", page.urlc.get(0));
        assertEquals("/001001.mp3", page.filenamec.get(0));
    }

    @Test
    public void textSizeTransliterationAndTranslationSettingsChangeTheAyahRows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListPage page = ListPageTest.surah("1", "Al-Fatihah", "meccan");
        View row = ListPageTest.row(page, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtQuranTransliteration).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtNew).getVisibility());

        // Text size "10" gives Arabic text of 22 sp; getTextSize returns pixels, so the test
        // multiplies 22 by scaledDensity.
        choose(activity, R.id.btnTextSize, "10");
        choose(activity, R.id.btnTransliteration, "Off");
        choose(activity, R.id.btnTranslation, "Off");
        assertEquals("TranslatOff", ListPageTest.prefs().getString("Translation", null));
        // The row is fetched again because the adapter reads the settings in getView, not when the
        // page opens.
        row = ListPageTest.row(page, 0);
        float scaled = page.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(22 * scaled, ((TextView) row.findViewById(R.id.txtArabicAyat)).getTextSize(), 0.01);
        assertEquals(View.GONE, row.findViewById(R.id.txtQuranTransliteration).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.txtNew).getVisibility());

        // Turned on again, a recycled row shows both once more.
        choose(activity, R.id.btnTransliteration, "On");
        choose(activity, R.id.btnTranslation, "On");
        // Passing the old row as convertView checks that a recycled view is set VISIBLE again, not
        // only hidden.
        row = page.listViewData.getAdapter().getView(0, row, page.listViewData);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtQuranTransliteration).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtNew).getVisibility());
    }

    @Test
    public void dailyAlarmReachesMyReceiverWhichEndsInTheQuranNotification() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        // onCreate schedules one daily alarm, and its PendingIntent names MyReceiver.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(MyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // send() delivers the broadcast to MyReceiver, which starts MyAlarmService; Robolectric
        // does not run the service, so it is built and started by hand.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyAlarmService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(MyAlarmService.class, service).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts id 666 titled "Quran", and tapping it opens MainActivity.
        Notification notification = shadowOf(manager).getNotification(666);
        assertEquals("Quran", shadowOf(notification).getContentTitle());
        PendingIntent open = notification.contentIntent;
        assertEquals(MainActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void alertDialogManagerShowsAOneButtonDialog() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        new AlertDialogManager().showAlertDialog(activity, "Title", "Message", true);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Title", shadowOf(dialog).getTitle().toString());
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // No negative button is set, so only OK is shown; clicking it dismisses the dialog.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void utilPaintsWhiteChecksTheNetworkCopiesStreamsAndPicksInRange() throws Exception {
        ImageView icon = new ImageView(RuntimeEnvironment.getApplication());
        // changeImageColor returns the filter it set on the view; PorterDuffColorFilter equality
        // compares color and mode.
        assertSame(Util.changeImageColor(icon), icon.getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN), icon.getColorFilter());

        assertTrue(Util.isNetworkAvailable(RuntimeEnvironment.getApplication()));
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(Util.isNetworkAvailable(RuntimeEnvironment.getApplication()));

        // 3000 bytes of 7s, so a copy that stopped early or wrote any byte twice would not match.
        byte[] data = new byte[3000];
        Arrays.fill(data, (byte) 7);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Util.CopyStream(new ByteArrayInputStream(data), output);
        assertTrue(Arrays.equals(data, output.toByteArray()));

        boolean[] seen = new boolean[3];
        // 200 draws over three values make missing one all but impossible, about (2/3)^200, and
        // every draw must fall within the inclusive bounds 3 to 5.
        for (int i = 0; i < 200; i++) {
            int number = Util.generateRandomNumberInRange(3, 5);
            assertTrue(number >= 3 && number <= 5);
            seen[number - 3] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }
}
