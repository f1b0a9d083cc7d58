/*
 * Exercises ListPage in its surah, juz and "Fav" modes, opened with the same Intent extras the
 * other screens send. Static helpers build the page, render single rows through the adapter, read
 * the shared "MY_PREFS_NAME" store and simulate long presses; MainActivityTest reuses several of
 * them. Audio tests place empty files in the public Downloads folder and register a 100 ms
 * duration for each with ShadowMediaPlayer, then advance the main looper in 100 ms steps so
 * completion callbacks fire one file at a time. Download tests read requests from
 * ShadowDownloadManager and deliver ACTION_DOWNLOAD_COMPLETE broadcasts by hand.
 */
package com.garvalix.urdutarjuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ListPageTest {

    /**
     * Runs before each test so every player the page creates during it gets the listener.
     */
    @Before
    public void emulateMediaPlayer() {
        emulateDevicePlayer();
    }

    /** Players act as on a device: a call in the wrong state is an error, not a crash. */
    static void emulateDevicePlayer() {
        // Kept static so MainActivityTest can install it before it builds its own ListPage; the
        // listener applies only to players created after this call.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(InvalidStateBehavior.EMULATE));
    }

    /** A downloaded recitation file that the player can play for 100 ms. */
    static void present(String singer, String name) throws IOException {
        // The path is Downloads/<singer>/<name>, e.g. present("Alafasy", "001007.mp3") gives
        // .../Download/Alafasy/001007.mp3, the destination the download test expects.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/" + singer);
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        // MediaInfo(100, 0) is a 100 ms duration with no preparation delay, so prepare completes
        // at once and the file ends after one 100 ms idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new MediaInfo(100, 0));
    }

    static ListPage open(String name, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListPage.class).putExtra("Name", name);
        // Extras are read as key/value pairs; an odd count would throw at the last key.
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra(extras[i], extras[i + 1]);
        // setup() runs the activity through create, start and resume; the idle then flushes work
        // those steps posted.
        ListPage page = Robolectric.buildActivity(ListPage.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    static ListPage surah(String number, String name, String type) {
        return open("Surah", "SurahNumber", number, "SurahName", name, "SurahType", type);
    }

    static View row(ListPage page, int position) {
        // A null convertView makes the adapter inflate a fresh row each call, so the row reflects
        // the page's current state, such as the highlight, rather than a cached view.
        return page.listViewData.getAdapter().getView(position, null, page.listViewData);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
    }

    static void longPress(ListPage page, int position) {
        // getChildAt counts from the first visible row, so the adapter position is shifted by
        // getFirstVisiblePosition before the long-click listener is called directly.
        View view = page.listViewData.getChildAt(position - page.listViewData.getFirstVisiblePosition());
        page.listViewData.getOnItemLongClickListener().onItemLongClick(page.listViewData, view, position, position);
    }

    @Test
    public void surahShowsHeaderAndOneRowPerAyahAndATapHighlights() {
        ListPage page = surah("2", "Al-Baqarah", "medinan");
        // The page adds its own ". " before the name and " - " before the type.
        assertEquals(". Al-Baqarah", page.txtHeader.getText().toString());
        assertEquals("2", page.txtNumber.getText().toString());
        assertEquals(" - medinan", page.txtType.getText().toString());
        // Al-Baqarah has 286 ayat, so there is one row per ayah, numbered 1 to 286.
        assertEquals(286, page.listViewData.getCount());
        for (int i = 0; i < 286; i++)
            assertEquals(String.valueOf(i + 1), page.item_data.get(i).getSurah_ayatquran());
        View first = row(page, 0);
        assertEquals("1", text(first, R.id.txtNumber));
        assertTrue(text(first, R.id.txtArabicAyat).startsWith("الٓمٓ"));
        assertTrue(text(first, R.id.txtQuranTransliteration).startsWith("Alif"));
        assertFalse(text(first, R.id.txtNew).isEmpty());

        // Tapping row 3 stores "3" under ListColor; the adapter paints that row 0xFFFBEAC9 and
        // leaves the others white.
        page.listViewData.performItemClick(null, 3, 3);
        assertEquals("3", prefs().getString("ListColor", null));
        assertEquals(0xFFFBEAC9, ((ColorDrawable) row(page, 3).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row(page, 0).getBackground()).getColor());
    }

    @Test
    public void juzShowsEveryAyahOfThatJuz() {
        ListPage page = open("Juz", "JuzName", "سيقول", "Position", "1");
        assertEquals("سيقول", page.txtHeader.getText().toString());
        // The juz at position 1 runs from 2:142 to 2:252, so 252 − 142 + 1 = 111 rows.
        assertEquals(111, page.listViewData.getCount());
        assertEquals("2", page.item_data.get(0).getSurah_numberquran());
        assertEquals("142", page.item_data.get(0).getSurah_ayatquran());
        assertEquals("252", page.item_data.get(110).getSurah_ayatquran());
    }

    @Test
    public void nextAndBackMoveBetweenSurahsWithinTheirBounds() {
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        // Back on the first surah leaves it in place with its 7 rows.
        page.btnBack.performClick();
        assertEquals(7, page.listViewData.getCount());
        page.btnNext.performClick();
        assertEquals(". Al-Baqarah", page.txtHeader.getText().toString());
        assertEquals("2", page.txtNumber.getText().toString());
        assertEquals(286, page.listViewData.getCount());
        page.btnBack.performClick();
        // After Back the header has no space after the period, unlike the ". " form set when the
        // page opens.
        assertEquals(".Al-Fatihah", page.txtHeader.getText().toString());
        assertEquals(7, page.listViewData.getCount());

        page = surah("114", "An-Nas", "meccan");
        // Next on surah 114 stays on it, with its 6 ayat.
        page.btnNext.performClick();
        assertEquals(6, page.listViewData.getCount());
        assertEquals("114", page.item_data.get(0).getSurah_numberquran());
    }

    @Test
    public void nextAndBackMoveBetweenJuzWithinTheirBounds() {
        // Juz positions count from 0, so position 0 is the first juz and Back there stays put.
        ListPage page = open("Juz", "JuzName", "الم", "Position", "0");
        page.btnBack.performClick();
        assertEquals("الم", page.item_data.get(0).getJuz_namequran());
        page.btnNext.performClick();
        assertEquals("سيقول", page.txtHeader.getText().toString());
        assertEquals("142", page.item_data.get(0).getSurah_ayatquran());
        page.btnBack.performClick();
        assertEquals("الم", page.txtHeader.getText().toString());
        assertEquals("1", page.item_data.get(0).getSurah_ayatquran());

        // Position 29 is the last juz; Next keeps it, and its first ayah is in surah 78.
        page = open("Juz", "JuzName", "عم", "Position", "29");
        page.btnNext.performClick();
        assertEquals("عم", page.item_data.get(0).getJuz_namequran());
        assertEquals("78", page.item_data.get(0).getSurah_numberquran());
    }

    @Test
    public void nextAndBackInFavModeMoveBetweenSurahs() {
        // Fav mode shows "Surah <name>" at first; Next and Back then move between surahs as in
        // Surah mode.
        ListPage page = open("Fav", "SurahNumber", "2", "SurahName", "Al-Baqarah");
        assertEquals("Surah Al-Baqarah", page.txtHeader.getText().toString());
        page.btnNext.performClick();
        assertEquals(". Ali 'Imran", page.txtHeader.getText().toString());
        assertEquals(200, page.listViewData.getCount());
        page.btnBack.performClick();
        page.btnBack.performClick();
        assertEquals(".Al-Fatihah", page.txtHeader.getText().toString());
        page.btnBack.performClick();
        assertEquals(7, page.listViewData.getCount());
    }

    View gotoAyah(ListPage page, String typed) {
        // Goto adds an overlay holding editText1; the helper types into it, presses yes and
        // returns the detached overlay.
        page.btnGoto.performClick();
        View overlay = page.findViewById(R.id.rl_back1);
        assertNotNull(overlay);
        ((EditText) overlay.findViewById(R.id.editText1)).setText(typed);
        overlay.findViewById(R.id.btn_yes).performClick();
        ShadowLooper.idleMainLooper();
        // The overlay must be removed after yes, whether or not the input parsed.
        assertNull(page.findViewById(R.id.rl_back1));
        return overlay;
    }

    @Test
    public void gotoScrollsToTheTypedAyahAndKeepsTheLastOnBadInput() {
        ListPage page = surah("2", "Al-Baqarah", "medinan");
        gotoAyah(page, "5");
        // Rows count from 0, so ayah 5 is row 4.
        assertEquals(4, page.listViewData.getFirstVisiblePosition());
        // "five" does not parse, so the list stays where the last good input put it.
        gotoAyah(page, "five");
        assertEquals(4, page.listViewData.getFirstVisiblePosition());

        page.btnGoto.performClick();
        page.findViewById(R.id.btn_cancel).performClick();
        assertNull(page.findViewById(R.id.rl_back1));
    }

    @Test
    public void gotoInAJuzCountsFromItsFirstAyah() {
        ListPage page = open("Juz", "JuzName", "سيقول", "Position", "1");
        gotoAyah(page, "3");
        // Inside a juz the typed number counts from the juz's first ayah: 3 gives row 2, which is
        // 2:142 + 2 = 2:144.
        assertEquals(2, page.listViewData.getFirstVisiblePosition());
        assertEquals("144", page.item_data.get(2).getSurah_ayatquran());

        // After Back or Next, Goto stays in the juz now shown.
        page.btnBack.performClick();
        gotoAyah(page, "3");
        // Back moved to the first juz, which starts at 1:1, so row 2 lies in surah 1; two Nexts
        // from there reach position 2, starting at 2:253, so row 2 is 2:255.
        assertEquals("1", page.item_data.get(2).getSurah_numberquran());
        page.btnNext.performClick();
        page.btnNext.performClick();
        gotoAyah(page, "3");
        assertEquals("255", page.item_data.get(2).getSurah_ayatquran());
    }

    @Test
    public void longPressBarSharesFavouritesUnfavouritesAndCloses() {
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        longPress(page, 1);
        assertEquals(View.VISIBLE, page.relLong.getVisibility());

        page.btnShare.performClick();
        // Share wraps the send Intent in a chooser, so the text is read from the inner
        // EXTRA_INTENT.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String body = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("Download the App: " + page.getString(R.string.SHARE_APP_LINK) + " \n"
                + page.item_data.get(1).getArabic_ayatquran(), body);

        // Fav hides the bar and stores the favourite; the second ayah of surah 1 has id "2", as
        // ids run through the whole Quran.
        page.btnFav.performClick();
        assertEquals(View.GONE, page.relLong.getVisibility());
        List<Word> favourites = new DataManager(page).getAllFavourite();
        assertEquals(1, favourites.size());
        assertEquals("2", favourites.get(0).getIdquran());
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.imgFav).getVisibility());
        // A freshly opened page reads is_fav "1" from the database, so the flag is stored and not
        // only shown.
        assertEquals("1", surah("1", "Al-Fatihah", "meccan").item_data.get(1).getIs_fav());

        longPress(page, 1);
        // Long-pressing a favourite ayah offers UnFav instead.
        assertEquals(View.VISIBLE, page.btnUnFav.getVisibility());
        page.btnUnFav.performClick();
        assertTrue(new DataManager(page).getAllFavourite().isEmpty());
        assertEquals(View.GONE, row(page, 1).findViewById(R.id.imgFav).getVisibility());

        longPress(page, 0);
        page.btnClose.performClick();
        assertEquals(View.GONE, page.relLong.getVisibility());
    }

    @Test
    public void favInAJuzKeepsTheListSoTheNextLongPressWorks() {
        ListPage page = open("Juz", "JuzName", "سيقول", "Position", "1");
        longPress(page, 0);
        page.btnFav.performClick();
        // Fav in a juz must keep all 111 rows, so a later long press still maps its row to the
        // right Word.
        assertEquals(111, page.item_data.size());
        longPress(page, 2);
        assertEquals(page.item_data.get(2).getArabic_ayatquran(), page.strShareArabic);
        page.btnFav.performClick();
        List<Word> favourites = new DataManager(page).getAllFavourite();
        // With 7 ayat in surah 1, 2:142 has id 7 + 142 = 149 and 2:144 has id 151.
        assertEquals("149", favourites.get(0).getIdquran());
        assertEquals("151", favourites.get(1).getIdquran());
    }

    @Test
    public void afterNextFavMarksTheAyahShownAndItsStarStays() {
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        page.btnNext.performClick();
        ShadowLooper.idleMainLooper();
        longPress(page, 0);
        page.btnFav.performClick();
        // After Next, row 0 is 2:1, id 7 + 1 = 8, so Fav acts on the list now shown.
        assertEquals("8", new DataManager(page).getAllFavourite().get(0).getIdquran());
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.imgFav).getVisibility());
    }

    /** Lets the player run through that many 100 ms files. */
    static void play(int files) {
        // Each idle advances the clock by one file's 100 ms, so each step finishes the current
        // file and starts the next.
        for (int i = 0; i < files; i++)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void playPlaysPresentFilesInOrderMovingTheHighlightAndGoesOnToTheNextSurah() throws IOException {
        for (int ayah = 1; ayah <= 7; ayah++)
            present("Alafasy", String.format("001%03d.mp3", ayah));
        present("Alafasy", "002001.mp3");
        // With the first and last files of surah 2 present, the end of surah 1 goes straight on
        // instead of asking.
        present("Alafasy", "002286.mp3");
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        page.btnPlay.performClick();
        // All needed files exist, so no download offer appears and Play starts at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(page.mp.isPlaying());

        // After one file the highlight moves to row 1 and ListColor becomes "1".
        play(1);
        assertEquals("1", prefs().getString("ListColor", null));
        assertTrue(page.mp.isPlaying());
        assertEquals(0xFFFBEAC9, ((ColorDrawable) row(page, 1).getBackground()).getColor());

        // Six more steps finish surah 1's seven files; the page loads surah 2, resets ListColor to
        // "0" and keeps playing.
        play(6);
        assertEquals(". Al-Baqarah", page.txtHeader.getText().toString());
        assertEquals("0", prefs().getString("ListColor", null));
        assertEquals(286, page.item_data.size());
        assertTrue(page.mp.isPlaying());
    }

    @Test
    public void atTheEndOfASurahWhoseNextIsNotDownloadedItAsksToGoOn() throws IOException {
        for (int ayah = 1; ayah <= 7; ayah++)
            present("Alafasy", String.format("001%03d.mp3", ayah));
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        page.btnPlay.performClick();
        play(7);
        AlertDialog next = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to play next?", shadowOf(next).getMessage().toString());
        next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(". Al-Baqarah", page.txtHeader.getText().toString());
        assertEquals(286, page.listViewData.getCount());
        // Yes loads the next surah without playing it, because its files are absent, so idling
        // leaves the highlight on row 0.
        assertFalse(page.mp.isPlaying());
        assertEquals("0", prefs().getString("ListColor", null));
        play(2);
        assertEquals("0", prefs().getString("ListColor", null));
    }

    @Test
    public void atTheEndOfAJuzWhoseNextIsNotDownloadedYesOpensTheNextJuz() throws IOException {
        present("Alafasy", "002142.mp3");
        ListPage page = open("Juz", "JuzName", "سيقول", "Position", "1");
        page.listViewData.performItemClick(null, 110, 110);
        page.btnPlay.performClick();
        play(1);
        AlertDialog next = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to play next?", shadowOf(next).getMessage().toString());
        next.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Yes opens the next juz, which starts at 2:253, and the header takes its name.
        assertEquals("253", page.item_data.get(0).getSurah_ayatquran());
        assertEquals(page.item_data.get(0).getJuz_namequran(), page.txtHeader.getText().toString());
    }

    @Test
    public void pauseStopsThePlayer() throws IOException {
        present("Alafasy", "001001.mp3");
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        page.btnPlay.performClick();
        android.media.MediaPlayer playing = page.mp;
        page.btnPause.performClick();
        // Pause ends the old player and leaves a different one in mp, so the old one is captured
        // before the click.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertFalse(page.mp.isPlaying());
        assertEquals("stop", page.myclick);
    }

    static void downloaded(ListPage page, long id) {
        // Sent through the page so its registered receiver gets it; the id must match a
        // ShadowDownloadManager request.
        page.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void missingFilesAreOfferedForDownloadAndACompletedDownloadStartsPlaying() throws IOException {
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        page.btnPlay.performClick();
        page.btnPlay.performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("If you want to play First time download it?", shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        // One request per ayah of Al-Fatihah.
        assertEquals(7, downloads.getRequestCount());
        long last = 0;
        // Request ids are not assumed to start at 0 or 1, so the loop keeps the highest id present
        // in 0..7.
        for (long id = 0; id <= 7; id++)
            if (downloads.getRequest(id) != null)
                last = id;
        ShadowDownloadManager.ShadowRequest request = Shadow.extract(downloads.getRequest(last));
        // The URL is the everyayah base, the reciter's folder and the file name; the file lands in
        // Downloads/Alafasy.
        assertEquals("http://everyayah.com/data/Alafasy_128kbps/001007.mp3", request.getUri().toString());
        assertTrue(request.getDestination().getPath().endsWith("/Download/Alafasy/001007.mp3"));
        assertFalse(page.mp.isPlaying());
        // Robolectric's player, unlike a device's, keeps an error from a missing file: Pause gives a new one.
        page.btnPause.performClick();

        for (int ayah = 1; ayah <= 7; ayah++)
            present("Alafasy", String.format("001%03d.mp3", ayah));
        // The files must exist before the broadcast, because the completion handler then starts
        // playback.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        downloaded(page, last);
        assertEquals("All Surah downloaded successfully. You can play now", ShadowToast.getTextOfLatestToast());
        assertTrue(page.mp.isPlaying());
        // An earlier request that completes later does not press Play again.
        downloaded(page, last - 1);
        assertTrue(page.mp.isPlaying());
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() {
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        page.btnPlay.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.mProgressDialog.isShowing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
        // Takes ids as counting from 0, so count − 1 is the last request.
        long last = downloads.getRequestCount() - 1;
        Shadow.<ShadowDownloadManager.ShadowRequest>extract(downloads.getRequest(last)).setStatus(DownloadManager.STATUS_FAILED);
        downloaded(page, last);
        // A failed status must still dismiss the progress dialog.
        assertFalse(page.mProgressDialog.isShowing());
    }

    @Test
    public void withoutAConnectionPlayShowsTheOverlayWhoseButtonClosesTheScreen() {
        // With no active network Play shows the rl_back overlay instead of playing.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        ListPage page = surah("1", "Al-Fatihah", "meccan");
        page.btnPlay.performClick();
        View overlay = page.findViewById(R.id.rl_back);
        assertNotNull(overlay);
        overlay.findViewById(R.id.btn_yes).performClick();
        assertTrue(page.isFinishing());
    }
}
