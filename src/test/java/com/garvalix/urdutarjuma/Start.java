/*
 * Launches MainActivity under Robolectric and prints one line per row of its list: number,
 * enumerated surah, surah name and ayat text, giving a console view of the first screen.
 */
package com.garvalix.urdutarjuma;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app in its host, Robolectric, and prints what its first screen lists:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Lets work posted to the main thread run before the list is read.
        ShadowLooper.idleMainLooper();
        ListView list = activity.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so every
            // position prints, not only those on screen.
            android.view.View row = list.getAdapter().getView(i, null, list);
            System.out.println(((TextView) row.findViewById(R.id.txtNumber)).getText() + ". "
                    + ((TextView) row.findViewById(R.id.txtEnumSurah)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.txtSurahName)).getText() + "  "
                    + ((TextView) row.findViewById(R.id.txtAyatDisplay)).getText());
        }
    }
}
