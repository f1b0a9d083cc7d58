/*
 * Builds the home screen and wires its buttons through two helpers: openOnClick starts a fixed
 * screen, while chooseOnClick shows a list dialog and writes nothing to the shared "MY_PREFS_NAME"
 * store until the user taps an item. Each chooser passes a label array and a value array of the
 * same length, so the tapped index picks the stored value. The daily alarm is registered again on
 * every onCreate, not only on the first launch.
 */
package com.garvalix.urdutarjuma;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.Calendar;

/**
 * The app's start. Home_Fragment fills relMain; the buttons open the Sajdahs, StopSign and
 * FavoriteList screens and set the "MY_PREFS_NAME" values that ListPage and ListBaseAdapter read.
 * Each start schedules the daily reminder, which MyReceiver turns into MyAlarmService's
 * notification.
 */
public class MainActivity extends Activity {

    /**
     * Used as both labels and values, so the saved "Reciter" string is exactly the label seen:
     * picking "AbdulBasit" stores "AbdulBasit".
     */
    static final String[] RECITERS = {"MisharyRashidAlafasy", "AbdulBasit", "AbdulRahmanAlSudais",
            "MaherAlMueaqly", "AliJaber", "MuhammadAbdulKareem"};
    static final String[] TEXT_SIZES = {"6", "10", "14", "18"};
    static final String[] ON_OFF = {"On", "Off"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getFragmentManager().beginTransaction().replace(R.id.relMain, new Home_Fragment()).commit();

        openOnClick(R.id.btnSajdahs, Sajdahs.class);
        openOnClick(R.id.btnStopSign, StopSign.class);
        openOnClick(R.id.btnFavorite, FavoriteList.class);
        chooseOnClick(R.id.btnReciter, "Reciter", RECITERS, RECITERS);
        chooseOnClick(R.id.btnTextSize, "TextSize", TEXT_SIZES, TEXT_SIZES);
        chooseOnClick(R.id.btnTransliteration, "Transliteration", ON_OFF, ON_OFF);
        // Only this chooser stores values that differ from its labels: tapping "Off", index 1,
        // stores values[1] = "TranslatOff".
        chooseOnClick(R.id.btnTranslation, "Translation", ON_OFF, new String[]{"TranslatOn", "TranslatOff"});

        // Repeats every day at 9:00 and replaces the alarm that an earlier start set.
        Calendar calendar = Calendar.getInstance();
        // The calendar keeps today's date and the current milliseconds, so a start after 9:00
        // gives a trigger time in the past, which AlarmManager fires at once before settling into
        // the daily repeat.
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, MyReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                pendingIntent);
    }

    /**
     * The screen class is final so the anonymous listener can capture it; each click builds a new
     * Intent from MainActivity.this.
     */
    private void openOnClick(int buttonId, final Class<? extends Activity> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /**
     * Offers labels in a list dialog and saves the chosen one's value under key.
     */
    private void chooseOnClick(int buttonId, final String key, final String[] labels, final String[] values) {
        // The dialog is built on each click, so it always lists the same labels and never marks
        // the current choice.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle(key)
                        .setItems(labels, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens the store on each pick; commit writes synchronously, so a
                                // screen opened right after reads the new value.
                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                        .edit();
                                editor.putString(key, values[which]);
                                editor.commit();
                            }
                        }).show();
            }
        });
    }
}
