/*
 * Drives the home list under Robolectric. Each test starts MainActivity and runs pending
 * main-looper work so Home_Fragment is attached to relMain, then reaches into the fragment's
 * fields through small helpers. Typing into edtText and tapping rows stand in for the user, and
 * started activities are read back from the activity's shadow. The tests check the 114-surah and
 * 30-juz lists, case-insensitive search, the saved "Surah" mode, the extras handed to ListPage,
 * and that one tap starts exactly one activity.
 */
package com.garvalix.urdutarjuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // Lets the committed fragment transaction and any posted list loading finish before the
        // first assertion.
        ShadowLooper.idleMainLooper();
    }

    Home_Fragment home() {
        return (Home_Fragment) activity.getFragmentManager().findFragmentById(R.id.relMain);
    }

    ListView list() {
        return home().listViewData;
    }

    void type(String text) {
        ((EditText) home().rootView.findViewById(R.id.edtText)).setText(text);
    }

    void tap(int position) {
        // With a null view the position is passed as both position and id, which is all the
        // fragment's item listener reads.
        list().performItemClick(null, position, position);
    }

    @Test
    public void startListsTheSurahs() {
        assertEquals(114, list().getCount());
        assertEquals("Al-Fatihah", home().item_data.get(0).getEname_surah());
        assertEquals("An-Nas", home().item_data.get(113).getEname_surah());
    }

    @Test
    public void searchFiltersSurahsByLatinNameAndEmptyRestores() {
        type("baq");
        assertEquals(1, list().getCount());
        assertEquals("Al-Baqarah", home().item_data.get(0).getEname_surah());
        // A closed cursor after the search shows the filter query releases it once the list is
        // built.
        assertTrue(home().dataManager.cur.isClosed());
        type("BAQ");
        assertEquals(1, list().getCount());
        type("");
        assertEquals(114, list().getCount());
    }

    @Test
    public void juzButtonSavesModeListsThirtyAndSearches() {
        home().btnJuz.performClick();
        ShadowLooper.idleMainLooper();
        // The Juz button stores its mode under the key "Surah", which is where ListPage and the
        // adapter look for it.
        assertEquals("Juz", activity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).getString("Surah", null));
        assertEquals(30, list().getCount());
        assertEquals("Alif Lam Meem", home().item_data.get(0).getEjuz());
        assertEquals("Amma Yatasa'aloon", home().item_data.get(29).getEjuz());

        type("Sayaqool");
        assertTrue(list().getCount() > 0);
        for (Word word : home().item_data)
            assertEquals("Sayaqool", word.getEjuz());
        type("");
        assertEquals(30, list().getCount());

        home().btnSurah.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(114, list().getCount());
    }

    @Test
    public void tappingASurahOpensListPageOnceThroughTheAdFreePath() {
        assertNotNull(home().mInterstitialAd);
        // Under Robolectric the ad is built but never loaded, so a tap must take the branch that
        // opens ListPage directly.
        assertFalse(home().mInterstitialAd.isLoaded());
        tap(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("Surah", intent.getStringExtra("Name"));
        assertEquals("2", intent.getStringExtra("SurahNumber"));
        assertEquals("Al-Baqarah", intent.getStringExtra("SurahName"));
        // A second empty read proves the tap started one activity, not two.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Once the Surah mode is saved, its own list opens the page once too.
        home().btnSurah.performClick();
        ShadowLooper.idleMainLooper();
        tap(1);
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("SurahNumber"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingAJuzOpensListPageOnce() {
        home().btnJuz.performClick();
        ShadowLooper.idleMainLooper();
        tap(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("Juz", intent.getStringExtra("Name"));
        assertEquals("سيقول", intent.getStringExtra("JuzName"));
        assertEquals("1", intent.getStringExtra("Position"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAConnectionNoInterstitialIsBuiltAndTapsStillOpen() {
        // With no active network Util.isNetworkAvailable answers false; pausing and resuming makes
        // the fragment run its resume logic again with that state.
        shadowOf((android.net.ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        home().onPause();
        home().onResume();
        assertNull(home().mInterstitialAd);
        tap(0);
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("SurahNumber"));
    }
}
