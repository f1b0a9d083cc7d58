/*
 * Drives the Sajdahs, StopSign, FavoriteList and ListPage screens under Robolectric and checks the
 * rows they list and the extras a tap puts in the started intent. That same intent is then fed
 * into ListPage, so each test follows the data from one screen to the next. Other tests call
 * DataManager directly: favourites are written through one instance and read through another, or
 * by an activity created afterwards.
 */
package com.garvalix.urdutarjuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void sajdahsListsTheSajdahAyatAndATapOpensThatSurahAtTheAyahWithItsMarker() {
        Sajdahs sajdahs = Robolectric.setupActivity(Sajdahs.class);
        // Fifteen sajdah rows; the first shows surah 7 and ayah 206, which the tap below carries
        // as string extras.
        assertEquals(15, sajdahs.listViewData.getCount());
        View first = sajdahs.listViewData.getAdapter().getView(0, null, sajdahs.listViewData);
        assertEquals("Al-A'raf", ListPageTest.text(first, R.id.txtEnumSurah));
        assertEquals(",206", ListPageTest.text(first, R.id.txtSurahAyat));

        sajdahs.listViewData.performItemClick(null, 0, 0);
        Intent intent = shadowOf(sajdahs).getNextStartedActivity();
        assertEquals("Sajdahs", intent.getStringExtra("Name"));
        assertEquals("7", intent.getStringExtra("SurahNumber"));
        assertEquals("206", intent.getStringExtra("SajdahsNumber"));

        // ListPage is built with the started intent so it reads the Name, SurahNumber and
        // SajdahsNumber extras.
        ListPage page = Robolectric.buildActivity(ListPage.class, intent).setup().get();
        assertEquals("Al-A'raf", page.txtHeader.getText().toString());
        assertEquals(206, page.listViewData.getCount());
        // Setup must leave the cursor closed once the 206 rows are loaded.
        assertTrue(page.dataManager.cur.isClosed());
        // Posted main-thread work runs only when the looper idles; afterwards ayah 206 (index 205)
        // is the last visible row and the only one with its marker shown, while index 204 keeps it
        // hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(205, page.listViewData.getLastVisiblePosition());
        assertEquals(View.VISIBLE, ListPageTest.row(page, 205).findViewById(R.id.img).getVisibility());
        assertEquals(View.GONE, ListPageTest.row(page, 204).findViewById(R.id.img).getVisibility());
    }

    @Test
    public void stopSignListsEachSignWithItsUrduTitle() {
        StopSign stopSign = Robolectric.setupActivity(StopSign.class);
        ListView list = stopSign.listViewData;
        // Equality alone would also pass for an empty list, hence the extra lower bound.
        assertEquals(stopSign.item_data.size(), list.getCount());
        assertTrue(list.getCount() > 10);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("مـ", ListPageTest.text(first, R.id.txtSymbol));
        assertEquals("وقف لازم", ListPageTest.text(first, R.id.txtTitle));
    }

    @Test
    public void favouritesListOpensItsSurahAndUnfavouritesOnLongPress() {
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication());
        // Favourites are stored before the activity exists, so it reads them when it is created;
        // the list shows id 2 first and id 8 second, the reverse of the call order.
        dataManager.Favourite(8);
        dataManager.Favourite(2);
        FavoriteList favorites = Robolectric.setupActivity(FavoriteList.class);
        assertEquals(2, favorites.listViewData.getCount());
        View first = favorites.listViewData.getAdapter().getView(0, null, favorites.listViewData);
        assertEquals("Al-Fatihah", ListPageTest.text(first, R.id.txtEnumSurah));
        assertEquals("- 2", ListPageTest.text(first, R.id.txtSurahAyat));

        // Row 1 holds id 8, so the intent opens surah 2, which lists all 286 of its ayat.
        favorites.listViewData.performItemClick(null, 1, 1);
        Intent intent = shadowOf(favorites).getNextStartedActivity();
        assertEquals("Fav", intent.getStringExtra("Name"));
        assertEquals("2", intent.getStringExtra("SurahNumber"));
        ListPage page = Robolectric.buildActivity(ListPage.class, intent).setup().get();
        assertEquals("Surah Al-Baqarah", page.txtHeader.getText().toString());
        assertEquals(286, page.listViewData.getCount());

        // The long-click listener is called directly; it reveals imgUnFav, and clicking that
        // removes id 8, leaving only id 2 and restarting FavoriteList.
        favorites.listViewData.getOnItemLongClickListener().onItemLongClick(favorites.listViewData, null, 1, 1);
        View unFav = favorites.findViewById(R.id.imgUnFav);
        assertEquals(View.VISIBLE, unFav.getVisibility());
        unFav.performClick();
        List<Word> left = dataManager.getAllFavourite();
        assertEquals(1, left.size());
        assertEquals("2", left.get(0).getIdquran());
        assertEquals(FavoriteList.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());

        favorites.onBackPressed();
        assertTrue(favorites.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(favorites).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyJuzNameMatchesOnlyItsOwnAyatSoTheJuzTogetherHoldTheWholeQuran() {
        DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication());
        List<Word> juz = dataManager.getJuzname();
        // Juz index i must hold only rows numbered i + 1, and the 30 row counts must add up to
        // 6236 ayat.
        assertEquals(30, juz.size());
        int ayat = 0;
        for (int i = 0; i < 30; i++) {
            List<Word> rows = dataManager.getAllJuzData(juz.get(i).getJuz_namequran());
            for (Word row : rows)
                assertEquals(String.valueOf(i + 1), row.getJuz_numberquran());
            ayat += rows.size();
        }
        assertEquals(6236, ayat);
        assertEquals(114, dataManager.getAllSurah().size());
    }

    @Test
    public void favouritesSurviveANewDataManagerAndUnfavouritedRowsLeaveTheList() {
        // A second DataManager sees the favourite, so it is stored outside the instance; id 10 is
        // index 2 of surah 2, which fits surah 2 starting at id 8, and index 3 stays "0".
        DataManager first = new DataManager(RuntimeEnvironment.getApplication());
        first.Favourite(10);
        DataManager again = new DataManager(RuntimeEnvironment.getApplication());
        assertEquals("1", again.getAllQuaran("2").get(2).getIs_fav());
        assertEquals("0", again.getAllQuaran("2").get(3).getIs_fav());
        again.UnFavourite(10);
        assertTrue(again.getAllFavourite().isEmpty());
        assertFalse(again.getAllQuaran("2").get(2).getIs_fav().equals("1"));
    }
}
