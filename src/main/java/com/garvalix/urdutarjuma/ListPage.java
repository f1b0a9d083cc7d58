/*
 * Lists rows from DataManager for one of four modes picked by the Name extra (Surah, Juz, Sajdahs,
 * Fav) and plays each row's MP3 from a reciter folder under the public Downloads directory.
 * onCreate does all the wiring: it loads item_data, attaches the list, long-press, Goto, Play,
 * Pause, Next and Back handlers, and registers a receiver that runs Play again once the last
 * DownloadManager request completes. Play rebuilds arrList from item_data, one URL per row at the
 * same index, queues missing files and starts the player; its completion listener then walks
 * arrList by mCompleted and, at the end of a surah, loads the next one. The ListColor preference
 * carries a row index between the click handlers, the completion listener and the navigation
 * buttons, which reset it to 0. Next, Back and Pause replace the player and clear arrList, so Play
 * must run again before the completion listener has a list to walk.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * State lives in fields of the activity because the anonymous listeners created in onCreate read
 * and write them after onCreate returns, so a handler always sees the current item_data and mp
 * rather than the ones present when it was created. The download receiver exists from the end of
 * onCreate until onDestroy.
 */
public class ListPage extends Activity{

    /**
     * Dialog id passed to showDialog by DownloadFileAsync and matched in onCreateDialog; any other
     * id makes onCreateDialog return null.
     */
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    Button btnPlay,btnPause,btnBack,btnNext,btnShare,btnFav,btnUnFav,btnClose,btn_detail,btnGoto;
    DataManager dataManager;
    ListView listViewData;
    RelativeLayout relLong,relContain,ad;
    TextView txtHeader,txtType,txtNumber;
    /**
     * Rows currently shown. Every load (start, Next, Back, Goto, end of list) assigns a new list
     * here, and long press, Play and the completion listener index into it by row position, so a
     * stored position only means something for the list that was current when it was taken.
     */
    List<Word> item_data;
    /**
     * Surah list from getAllSurah1, read only for header text. Surah numbers start at 1 and this
     * list at 0, so surah n's name and type come from index n - 1; moving to surah 2 reads index
     * 1.
     */
    List<Word> item_data1;
    AlertDialog alertD;
    AlertDialog.Builder alertdialog;
    /**
     * intSurahNumber is the surah number shown in Surah and Fav modes, 0 when SurahNumber won't
     * parse; intJuzNumber is an index into getJuzname() starting at 0; mSelectedItem is the row
     * last clicked in the non-Surah listeners; FavoritePosition holds the id parsed from the
     * long-pressed row, not its position.
     */
    int intSurahNumber = 0,intJuzNumber = 0,mSelectedItem,FavoritePosition = 0;
    /**
     * newSurahNumber stays null until Next or the end-of-list step loads another surah, and Goto
     * uses that to choose which surah to reload.
     */
    String strSurahNumber,strSurahType,strSurahName,strJuzName,newSurahNumber,isFav,strId,Position,SurahFavNumber;
    /**
     * myclick is play or stop and steers the last step of the Play handler; listclick is yes after
     * a row click or a surah change, so the completion listener takes the stored row as is instead
     * of adding one; strSinger is the folder under Downloads for the chosen reciter, set while
     * building file names; strnewName is null until Next, Back or end-of-list picks another juz.
     */
    String strName,strnewName,strShareArabic,strShareQuran,url,str,strSinger = "Alafasy",fileName,fileName1,myclick,listclick,myReciter,myLangauge,myTransliteration,advertise,myImage;
    String strTemp = "1";
    /**
     * itemCount mirrors item_data.size() for the list last loaded by Juz start, Next, Back
     * or end-of-list. startDownload loops up to it.
     */
    int itemCount;
    boolean isFavorite = true;
    ArrayList<Word> arrCategoryList;
    /**
     * Id of the most recent DownloadManager request. Each pass of the download loop overwrites it,
     * so the receiver only reacts to the last request queued.
     */
    private long enqueue;
    private DownloadManager dm;
    ImageView imgFav;
    /**
     * Single player for verse audio. Pause, Next and Back release it and assign a fresh one, which
     * starts idle and needs setDataSource and prepare before start.
     */
    MediaPlayer mp;
    /**
     * songs1 and currentPosition are the queue and index used only by playSong.
     */
    List<String> songs1 = new ArrayList<String>();
    int currentPosition = 0;
    Typeface tf;
    /**
     * file12 is written on every pass of the end-of-list loop, so afterwards it names the last
     * row's file, and that one file decides whether playback continues without asking.
     */
    File file,file1,file12;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    AlertDialogManager alert = new AlertDialogManager();
    SharedPreferences prefs;
    /**
     * mCompleted is the row index the completion listener plays next or the row last clicked;
     * intGoto is the ayah number typed into the Goto box and keeps its old value when the text is
     * not a number.
     */
    int intSajdahsNumber,mCompleted=0,intGoto;
    GPSTracker gps;
    String replaceSong;
    View layout12;
    /**
     * Row position of the last long-press, used by the favourite buttons to update that row in
     * item_data.
     */
    int MAINPOSITION = 0;
    /**
     * One progress dialog serves the download prompt and the receiver; onCreateDialog replaces it
     * with a horizontal one when DownloadFileAsync asks for DIALOG_DOWNLOAD_PROGRESS.
     */
    ProgressDialog mProgressDialog;
    BroadcastReceiver downloadReceiver;
    /**
     * filenamec and urlc are parallel: entry j of each describes the same missing file, its name
     * under the reciter folder and its download URL. Play clears and refills both, and the
     * download loop reads them by the same index.
     */
    Vector<String> filenamec;
    Vector<String> urlc;
    /**
     * Row URLs in row order, rebuilt by Play. Index i matches row i of item_data only when the
     * list is empty before Play's loop, so each path that runs Play again clears it first.
     */
    ArrayList<String> arrList;
    InterstitialAd mInterstitialAd;
    boolean interstitialCanceled;
    ArrayList<Surah> list;


    /**
     * NewApi is suppressed for View.setBackground below, which needs API level 16. onCreate reads
     * the preferences and intent extras, loads the first list for the chosen mode and installs
     * every handler; nothing plays until the user presses Play.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the window flags
        // and feature come first.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 0);
        setContentView(R.layout.activity_list_page);

        // The screen opens in play mode with no pending row click, so the completion listener adds
        // one to the stored row after each verse.
        myclick = "play";
        listclick = "no";
        alertdialog = new AlertDialog.Builder(this);
        urlc = new Vector<String>();
        filenamec = new Vector<String>();
        // Created once and reused by the download prompt; it is shown on each pass of the download
        // loop and dismissed only by the receiver.
        mProgressDialog = new ProgressDialog(ListPage.this);

        mp = new MediaPlayer();
        // MY_PREFS_NAME is the store every handler here writes ListColor to. Without a saved
        // Reciter the default key is used, which keeps the row URLs unchanged in the file-name
        // mapping.
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
        if(prefs.getString("Reciter", null) != null)
            myReciter = prefs.getString("Reciter", null);
        else
            myReciter = "MisharyRashidAlafasy";
        Log.d("myReciter1", "" + myReciter);

        myTransliteration = prefs.getString("Transliteration", null);

        myLangauge = prefs.getString("Langauge", null);

        Log.d("myLangauge1", ""+myLangauge);

        // advertise defaults to yes when the key is absent; a value other than yes or no leaves
        // the ad area as laid out.
        if (prefs.getString("advertise", null) != null)
            advertise = prefs.getString("advertise", null);
        else
            advertise = "yes";

        ad = (RelativeLayout) findViewById(R.id.ad);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Ads load only when both the preference and the ADS_VISIBILITY string resource allow
        // them; in the other yes and no cases the ad container collapses to zero height. The
        // height is changed before the first layout pass, so setting the field on the existing
        // layout params takes effect.
        if(advertise.equals("yes")){
            if(getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
                ad.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                interstitialCanceled = false;
            }
            else{
                ad.getLayoutParams().height = 0;
            }
        }

        else if(advertise.equals("no")){
            ad.getLayoutParams().height = 0;
        }
        // Font loaded from assets; it is applied to the header and type text in each mode and
        // again whenever Next, Back or the end-of-list step rewrites them.
        tf = Typeface.createFromAsset(getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
        dataManager = new DataManager(this);

        //view id by activity_list_page.xml
        listViewData = (ListView) findViewById(R.id.list);
        relLong = (RelativeLayout) findViewById(R.id.relLong);
        relContain = (RelativeLayout) findViewById(R.id.relContain);
        btnPlay = (Button) findViewById(R.id.btnPlay);
        btnPause = (Button) findViewById(R.id.btnPause);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnBack = (Button) findViewById(R.id.btnBack);
        btnShare = (Button) findViewById(R.id.btnShare);
        btnClose = (Button) findViewById(R.id.btnClose);
        btnFav = (Button) findViewById(R.id.btnFav);
        btnUnFav = (Button) findViewById(R.id.btnUnFav);
        btnGoto = (Button) findViewById(R.id.btnGoto);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtType = (TextView) findViewById(R.id.txtType);
        txtNumber = (TextView) findViewById(R.id.txtNumber);

        RelativeLayout linearLayout1 = (RelativeLayout) findViewById(R.id.relBottom);
        // Rounded white box with a 1-pixel coloured stroke and corner radius 5, used as the bottom
        // bar's background.
        GradientDrawable gd = new GradientDrawable();
// Changes this drawable to use a single color instead of a gradient
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.WHITE);
        gd.setStroke(1, Color.parseColor("#e46c00"));
        gd.setCornerRadius(5);

        linearLayout1.setBackground(gd);

        // Each extra below reads as null when absent. Which ones matter depends on Name:
        // SurahNumber, SurahName and SurahType for Surah and Fav, Position and JuzName for Juz,
        // SajdahsNumber, SajdahsName and SurahName for Sajdahs.
        Intent i = getIntent();

        strSurahNumber = i.getStringExtra("SurahNumber");
        Log.d("strSurahNumber", "" + strSurahNumber);

        strSurahType = i.getStringExtra("SurahType");
        strSurahName = i.getStringExtra("SurahName");

        strName = i.getStringExtra("Name");
        Log.d("strName", "" + strName);
        strJuzName = i.getStringExtra("JuzName");
        final String SajdahsNumber = i.getStringExtra("SajdahsNumber");
        Log.d("SajdahsNumber1", "" + SajdahsNumber);

        Position = i.getStringExtra("Position");
        Log.d("Position", "" + Position);

        SurahFavNumber = i.getStringExtra("SurahFavNumber");
        Log.d("SurahFavNumber", "" + SurahFavNumber);

        final String SajdahsName =  i.getStringExtra("SajdahsName");


        // Saves SajdahsNumber under ImageSajdahsNumber; nothing in this class reads it back. When
        // the extra is null, putString with null removes the key.
        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                .edit();
        editor.putString("ImageSajdahsNumber", SajdahsNumber);
        editor.commit();

        // A missing or non-numeric SurahNumber leaves intSurahNumber at 0, since
        // Integer.parseInt(null) also throws NumberFormatException. From 0, Next moves to surah 1.
        try {
            intSurahNumber = Integer.parseInt(strSurahNumber);
            Log.d("intSurahNumber", "" + intSurahNumber);
        } catch (NumberFormatException nfe) {
        }

        // Created empty so that the first Play press fills it from index 0.
        arrList = new ArrayList<String>();


        // strName chooses the mode and is compared again by Goto, Next, Back and the end-of-list
        // step; a Name other than the four handled leaves item_data null.
        if (strName.equals("Surah")) {

            // Rows for the surah whose number string came in the intent.
            item_data = dataManager.getAllQuaran(strSurahNumber);

            txtHeader.setText(". " + strSurahName);
            txtNumber.setText(strSurahNumber);

            final ListBaseAdapter lazy = new ListBaseAdapter(this,item_data);
            listViewData.setAdapter(lazy);

            txtType.setText(" - " + strSurahType);

            txtHeader.setTypeface(tf);
            txtType.setTypeface(tf);


            // Surah-mode row click: it records the row and sets listclick to yes, so the next run
            // of the completion listener plays this row instead of the one after the current
            // verse.
            listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                    mp.stop();
                    mp.reset();
                    mp.start();
                    listclick = "yes";
                    mCompleted = position;


                    Log.d("mselectedItem", "" + mSelectedItem);
                    lazy.notifyDataSetChanged();
                    String tmpStr = String.valueOf(mCompleted);
                    // The clicked row is also saved as ListColor; the completion listener reads it
                    // back as the row to play when listclick is yes.
                    SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                            .edit();
                    editor.putString("ListColor", tmpStr);
                    editor.commit();
                }
            });

        } else if(strName.equals("Juz")){

            // Position is the juz's index into getJuzname(), starting at 0; Next and Back move it
            // by one, and a bad value leaves it at 0.
            try {
                intJuzNumber = Integer.parseInt(Position);


            } catch (NumberFormatException nfe) {
            }

            txtType.setVisibility(View.GONE);
            txtNumber.setVisibility(View.GONE);
            // The juz-name list is fetched and at once replaced by the rows of the juz named in
            // JuzName; only the second result is kept.
            item_data = dataManager.getJuzname();

            item_data = dataManager.getAllJuzData(strJuzName);

            txtHeader.setText(strJuzName);

            final ListBaseAdapter lazy = new ListBaseAdapter(this,item_data);
             listViewData.setAdapter(lazy);
            // Juz-mode click only records the row and stores it as ListColor; it leaves the player
            // and listclick alone, so playback goes on from the stored row plus one. Clicking row
            // 5 makes the next completion play row 6.
            listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedItem = position;
                    lazy.notifyDataSetChanged();


                    String tmpStr = String.valueOf(mSelectedItem);
                    SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                            .edit();
                    editor.putString("ListColor", tmpStr);
                    editor.commit();

                }
            });


// Only Juz mode sets itemCount at start. Surah and Sajdahs modes leave it at 0 until Next,
// Back or end-of-list reloads a list.
itemCount = item_data.size();


        }

        else if(strName.equals("Sajdahs")){



            // SajdahsNumber counts from 1; a bad value leaves intSajdahsNumber at 0.
            try {
                intSajdahsNumber = Integer.parseInt(SajdahsNumber);




            } catch (NumberFormatException nfe) {
            }

            txtHeader.setText(strSurahName);

            txtType.setVisibility(View.GONE);
            txtNumber.setVisibility(View.GONE);

            txtHeader.setTypeface(tf);


            Log.d("SajdahsName1",""+intSajdahsNumber);

            item_data = dataManager.getAllSajdahs(SajdahsName);

           final ListBaseAdapter lazy = new ListBaseAdapter(this,item_data);
            listViewData.setAdapter(lazy);

            // Scrolls to the requested row with the same offset by one: SajdahsNumber 3 selects
            // row 2.
            int sajdahPosition = intSajdahsNumber-1;
            listViewData.setSelection(sajdahPosition);

            // Same as the Juz listener: record the row and save it as ListColor, nothing else.
            listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mSelectedItem = position;
                    lazy.notifyDataSetChanged();


                    String tmpStr = String.valueOf(mSelectedItem);
                    SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                            .edit();
                    editor.putString("ListColor", tmpStr);
                    editor.commit();

                }
            });



        }

        else if (strName.equals("Fav")) {


            // Fav mode shows the surah from the extras with the same row loader as Surah mode but
            // installs no row-click listener, so taps on rows do nothing until Next attaches one.
            Log.d("strSurahNumber1", "" + strSurahNumber);
            txtHeader.setText("Surah " + strSurahName);

            txtType.setVisibility(View.GONE);
            txtNumber.setVisibility(View.GONE);

            txtHeader.setTypeface(tf);

            item_data = dataManager.getAllQuaran(strSurahNumber);
            listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));

        }



        arrCategoryList = new ArrayList<Word>();

        // Long-press works in every mode and after reloads, since it reads item_data when it
        // fires. It opens the action panel and keeps the row's position, Arabic text, id and
        // favourite icon view for the Share and favourite buttons.
        listViewData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                relLong.setVisibility(View.VISIBLE);
                MAINPOSITION = position;
                strShareArabic = item_data.get(position).getArabic_ayatquran();
                strId = item_data.get(position).getIdquran();

                // imgFav is the icon view inside the pressed row; the favourite buttons change it
                // directly, so only that on-screen row changes until the list is rebuilt.
                imgFav = (ImageView) view.findViewById(R.id.imgFav);
                isFav = item_data.get(position).getIs_fav();

                Log.d("isFav", "" + isFav);


                // getIs_fav is compared with the strings 1 and 0; the panel offers Unfavourite for
                // 1 and Favourite for 0, and any other value leaves both buttons as they were.
                if (isFav.equals("1")) {

                    btnFav.setVisibility(View.INVISIBLE);
                    btnUnFav.setVisibility(View.VISIBLE);
                } else if (isFav.equals("0")) {
                    btnFav.setVisibility(View.VISIBLE);
                    btnUnFav.setVisibility(View.INVISIBLE);

                    imgFav.setImageResource(R.drawable.fav);



                }


                // The row id string is parsed for DataManager; a non-numeric id leaves favId, and
                // so FavoritePosition, at 0.
                int favId = 0;
                try {
                    favId = Integer.parseInt(strId);

                    Log.d("intSurahNumber", "" + intSurahNumber);
                } catch (NumberFormatException nfe) {
                }
                FavoritePosition = favId;

                Log.d("long", "" + position);

                // Returning true consumes the long-press, so the list does not also deliver an
                // item click for the same touch.
                return true;
            }

        });



        // Sends plain text made of the app link resource and the last long-pressed row's Arabic
        // text, through the system chooser.
        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Android");
                String body = "Download the App: " +getString(R.string.SHARE_APP_LINK) + " \n" + strShareArabic;
                i.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(i, "Share via"));

            }
        });




        // Only hides the panel; the row chosen by the long-press stays in MAINPOSITION and
        // FavoritePosition.
        btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                relLong.setVisibility(View.GONE);
            }
        });

        // Marks the long-pressed row: the icon shows, the record whose id is FavoritePosition goes
        // to Favourite, and the panel closes. The id is passed, not the row position.
        btnFav.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                imgFav.setImageResource(R.drawable.fav);
                imgFav.setVisibility(View.VISIBLE);
                    dataManager.Favourite(FavoritePosition);
                relLong.setVisibility(View.GONE);

                isFavorite = false;

                    // Only the long-pressed row changes, in the list that the adapter shows.
                    item_data.get(MAINPOSITION).setIs_fav("1");


            }
        });


        // Reverse of Favourite: hides the row icon, passes the id to UnFavourite and sets the
        // row's flag to 0 so the next long-press offers Favourite again.
        btnUnFav.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                imgFav.setVisibility(View.GONE);
                dataManager.UnFavourite(FavoritePosition);
                relLong.setVisibility(View.GONE);

                isFavorite = true;
                item_data.get(MAINPOSITION).setIs_fav("0");

            }
        });


        // Goto inflates the go layout into rl_infodialog on each press and dims img_back; the
        // Cancel and Go handlers both remove the rl_back1 view from its parent to close it.
        btnGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                {
                    final RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_infodialog);
                    final View customView = getLayoutInflater().inflate(R.layout.go,
                            rl, false);
                    // The typed text is read only when Go is pressed.
                    final EditText edt = (EditText) customView.findViewById(R.id.editText1);
                    rl.addView(customView);
                    rl.setAlpha(1);
                    ImageView img = (ImageView) findViewById(R.id.img_back);
                    img.setAlpha(0.8f);
                    final RelativeLayout btn_cancel = (RelativeLayout) customView.findViewById(R.id.btn_cancel);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            View view = findViewById(R.id.rl_back1);
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                    });
                    final RelativeLayout btn_yes = (RelativeLayout) customView.findViewById(R.id.btn_yes);
                    btn_yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            String strGoto = edt.getText().toString();
                            Log.d("strGoto", "" + strGoto);

                            // intGoto keeps its previous value, 0 at first, when the text is empty
                            // or not a number; the list is still reloaded and scrolled.
                            try {
                                intGoto = Integer.parseInt(strGoto);


                            } catch (NumberFormatException nfe) {
                            }
                            // Reloads the surah shown now: newSurahNumber once Next or end-of-list
                            // has moved on, else the one from the intent.
                            if (strName.equals("Surah")) {

                                if(newSurahNumber != null){
                                    item_data = dataManager.getAllQuaran(newSurahNumber);
                                    listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));
                                }
                                else{
                                    item_data = dataManager.getAllQuaran(strSurahNumber);
                                    listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));
                                }
                                // Ayah numbers start at 1 and rows at 0, so typing 5 selects
                                // row 4, as in the other modes.
                                listViewData.setSelectionFromTop(intGoto - 1,0);

                            }
                            else if(strName.equals("Juz")){
                                try {
                                    // Until Next, Back or end-of-list has changed the juz,
                                    // intJuzNumber is the index the screen opened with.
                                    if (strnewName == null) intJuzNumber = Integer.parseInt(Position);


                                } catch (NumberFormatException nfe) {
                                }
                                // strnewName is non-null only after Next, Back or end-of-list
                                // has changed the juz.
                                if(strnewName != null){
                                    // Looks the juz name up again from intJuzNumber rather than
                                    // reusing strnewName, then reloads that juz.
                                    item_data = dataManager.getJuzname();

                                    strnewName = item_data.get(intJuzNumber).getJuz_namequran();

                                    Log.d("strnewName2", "" + strnewName);
                                    item_data = dataManager.getAllJuzData(strnewName);

                                    listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));
                                }

                                else {
                                    item_data = dataManager.getJuzname();
                                    item_data = dataManager.getAllJuzData(strJuzName);
                                    listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));
                                }
                                listViewData.setSelectionFromTop(intGoto - 1,0);

                            }


                            else if (strName.equals("Sajdahs")) {


                                // Sajdahs mode reloads the same list from SajdahsName and resets
                                // the header; the scroll uses the typed number, not the reparsed
                                // one.
                                try {
                                    intSajdahsNumber = Integer.parseInt(SajdahsNumber);


                                } catch (NumberFormatException nfe) {
                                }

                                txtHeader.setText(strSurahName);

                                txtType.setVisibility(View.GONE);

                                item_data = dataManager.getAllSajdahs(SajdahsName);

                                listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));

                                listViewData.setSelectionFromTop(intGoto - 1,0);
                            }


                            // Closing happens after every mode branch, including Fav, which
                            // reloads nothing here.
                            View view = findViewById(R.id.rl_back1);
                            ((ViewGroup) view.getParent()).removeView(view);

                        }
                    });


                }
            }
        });


        // Play handler. With a connection it rebuilds arrList and the missing-file queue from
        // item_data, prepares the player on the first file it accepts, offers to download missing
        // files, then toggles between pause and start; without one it shows the connection dialog.
        // The receiver and the end-of-list step also run it through callOnClick.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // A new detector is made on each press, so the check reflects the network at the
                // moment of the press.
                cd = new ConnectionDetector(getApplicationContext());


                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                        Log.d("intyy1",""+itemCount);


                    // Playback always restarts from row 0 of the rebuilt list, and only files
                    // missing now are queued for download.
                    mCompleted = 0;
                    urlc.clear();
                    filenamec.clear();

                    File file;


                    boolean test;

                    test = false;

                    // One pass per row of the current list: the URL is mapped to the chosen
                    // reciter, the file is checked on disk, queued when missing, and tried as the
                    // player's source.
                    for (int i=0; i<item_data.size(); i++)

                    {

                        str = item_data.get(i).getMp3_filequran();

                        Log.d("str", "" + str);
                        Log.d("Size3", "" + item_data.size());

                        // Appending here and reading arrList.get(i) next works because arrList is
                        // empty when the loop starts; otherwise get(i) would read an older entry.
                        arrList.add(item_data.get(i).getMp3_filequran());
                        Log.d("arrList", "" + arrList.size());



                            url = arrList.get(i);

                            Log.d("arrList1", "" + url);




                           // Reset per row; when myReciter matches none of the keys below,
                           // fileName stays empty and strSinger keeps its last value.
                           fileName = "";

                        // Default reciter: the row URL is kept for download and only the base
                        // prefix, without its trailing slash, is cut off, so a URL made of that
                        // prefix plus /a.mp3 gives fileName /a.mp3.
                        if (myReciter.equals("MisharyRashidAlafasy")) {
                             fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                            strSinger = "Alafasy";
                        }
                        else if (myReciter.equals("AbdulBasit")) {
                            // Other reciters: url first swaps the default base, slash included,
                            // for the reciter's base and is what gets queued; the second replace
                            // finds nothing left to swap, and stripping the reciter base without
                            // its slash leaves the same /a.mp3 form. strSinger names the folder.
                            url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps/");
                            fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps/");
                            fileName = fileName.replace("http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps","");
                            strSinger = "Basit";
                        }
                        else if (myReciter.equals("AbdulRahmanAlSudais")) {
                            url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps/");
                            fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps/");
                            fileName = fileName.replace("http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps","");
                            strSinger = "Sudais";
                        }
                        else if (myReciter.equals("MaherAlMueaqly")) {
                            url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/MaherAlMuaiqly128kbps/");
                            fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/MaherAlMuaiqly128kbps/");
                            fileName = fileName.replace("http://www.everyayah.com/data/MaherAlMuaiqly128kbps","");
                            strSinger = "Maher";
                        }
                        else if (myReciter.equals("AliJaber")) {
                            url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Ali_Jaber_64kbps/");
                            fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Ali_Jaber_64kbps/");
                            fileName = fileName.replace("http://www.everyayah.com/data/Ali_Jaber_64kbps","");
                            strSinger = "Jaber";
                        }
                        else if (myReciter.equals("MuhammadAbdulKareem")) {
                            url = url.replace("http://everyayah.com/data/Alafasy_128kbps",
                                    "http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps/");
                            fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps",
                                    "http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps/");
                            fileName = fileName.replace("http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps","");
                            strSinger = "Kareem";
                        }

                        else if (myReciter.equals("normal")) {
                            fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                            strSinger = "Alafasy";
                        }

                            Log.d("filename234", "" + fileName);
                            Log.d("filename234", "" + strSinger);

                        // Path checked on disk: the public Downloads folder, the reciter folder,
                        // then fileName. The download request uses strSinger plus the same
                        // fileName under Downloads, so a finished download lands at exactly this
                        // path.
                        file = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS + "/" + strSinger) + fileName);



                        // test is set on every row, so after the loop it reflects the last row
                        // alone; a row whose file exists sets it back to false.
                        if (file.exists()) {
                            test = false;
                            // Shows the pause icon because playback is about to start below.
                            btnPlay.setEnabled(true);
                            btnPlay.setBackgroundResource(R.drawable.pause1);



                        } else {


                            // Missing rows are queued as a URL and file-name pair at the same
                            // index in urlc and filenamec.
                            urlc.add(url);
                            filenamec.add(fileName);

                            test = true;
                        }

                        // The source file name is derived again from arrList with the same
                        // mapping, giving the same name that was checked above.
                        String str1 = arrList.get(i);
                        Log.d("arrList2", "" + str1);

                        String playFileName = "";

                        if (myReciter.equals("MisharyRashidAlafasy")) {
                             playFileName = str1.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                            strSinger = "Alafasy";
                        }
                        else if (myReciter.equals("AbdulBasit")) {
                            playFileName = str1.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps/");
                            playFileName = playFileName.replace("http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps","");
                            strSinger = "Basit";
                        }
                        else if (myReciter.equals("AbdulRahmanAlSudais")) {
                            playFileName = str1.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps/");
                            playFileName = playFileName.replace("http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps","");
                            strSinger = "Sudais";
                        }
                        else if (myReciter.equals("MaherAlMueaqly")) {
                            playFileName = str1.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/MaherAlMuaiqly128kbps/");
                            playFileName = playFileName.replace("http://www.everyayah.com/data/MaherAlMuaiqly128kbps","");
                            strSinger = "Maher";
                        }
                        else if (myReciter.equals("AliJaber")) {
                            playFileName = str1.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                    "http://www.everyayah.com/data/Ali_Jaber_64kbps/");
                            playFileName = playFileName.replace("http://www.everyayah.com/data/Ali_Jaber_64kbps","");
                            strSinger = "Jaber";
                        }
                        else if (myReciter.equals("MuhammadAbdulKareem")) {
                            playFileName = str1.replace("http://everyayah.com/data/Alafasy_128kbps",
                                    "http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps/");
                            playFileName = playFileName.replace("http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps","");
                            strSinger = "Kareem";
                        }

                        else if (myReciter.equals("normal")) {
                            playFileName = str1.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                            strSinger = "Alafasy";
                        }

                        Log.d("arrList3", "" + playFileName);


                        file = new File(Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS + "/" + strSinger) + playFileName);
                        Log.d("file1basit", "" + file.toString());

                        // MediaPlayer accepts setDataSource only while idle, so once one row's
                        // call succeeds, calls for later rows throw IllegalStateException, caught
                        // here; the player keeps the first file it accepted, row 0's when that
                        // file exists.
                        try {
                            mp.setDataSource(file.toString());

                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        // prepare runs on each pass; once the player is prepared, the next call
                        // throws IllegalStateException and skips the listener call below, so the
                        // completion listener is set on the pass whose prepare succeeded.
                        try {
                            mp.prepare();
                            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                @Override
                                public void onCompletion(MediaPlayer mp) {

                                    // i is reused as the loop index when the end-of-list step
                                    // rebuilds arrList.
                                    int i = 0;
                                    // ListColor holds the row last played or clicked; a missing or
                                    // non-numeric value leaves s at 0 through the caught
                                    // NumberFormatException.
                                    String tmpStr1 = prefs.getString("ListColor", null);
                                    int s =0;
                                    try {
                                        s = Integer.parseInt(tmpStr1);
                                    } catch (NumberFormatException e) {
                                        System.out.println("Could not parse " + e);
                                    }


                                    // After a row click the stored row itself plays next and
                                    // listclick drops back to no; otherwise the next row is the
                                    // stored one plus one, or mCompleted plus one when nothing is
                                    // stored. With ListColor 3 and no click, row 4 plays.
                                    if (listclick.equals("yes")) {

                                        Log.d("arraylistsize", "" + mCompleted);
                                        mCompleted = s;
                                        listclick = "no";
                                        listViewData.setSelection(mCompleted);

                                    } else if (listclick.equals("no")) {

                                        if (tmpStr1 != null) {

                                            mCompleted = s;
                                            mCompleted = mCompleted +1;
                                            listViewData.setSelection(mCompleted);
                                        } else {
                                            mCompleted = mCompleted + 1;
                                            listViewData.setSelection(mCompleted);
                                        }
                                    }


                                    // Back to the idle state, so the next setDataSource is
                                    // accepted.
                                    mp.reset();
                                    Log.d("newdata123", "" + mCompleted);

                                    Log.d("newdata123", "" + arrList.size());


                                    // While a row remains its file is played; at exactly
                                    // arrList.size() the list is finished and the end-of-list
                                    // branch runs. A larger index does neither.
                                    if (mCompleted < arrList.size()) {
                                        try {

                                            if (arrList.size() != mCompleted) {

                                                tmpStr1 = prefs.getString("ListColor", null);

                                                // The next URL comes from arrList, not item_data, so
                                                // the list built by the last Play decides what plays
                                                // even when another list is now shown.
                                                String nextUrl = arrList.get(mCompleted);



                                                Log.d("mselectedItem12", "" + mSelectedItem);
                                                Log.d("mCompleted", "" + mCompleted);

                                                // Same reciter mapping as in Play, giving the same
                                                // path under the reciter folder.
                                                String fileName = "";

                                                if (myReciter.equals("MisharyRashidAlafasy")) {
                                                    fileName = nextUrl.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                                                    strSinger = "Alafasy";
                                                }
                                                else if (myReciter.equals("AbdulBasit")) {
                                                    fileName = nextUrl.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                            "http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps/");
                                                    fileName = fileName.replace("http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps","");
                                                    strSinger = "Basit";
                                                }
                                                else if (myReciter.equals("AbdulRahmanAlSudais")) {
                                                    fileName = nextUrl.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                            "http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps/");
                                                    fileName = fileName.replace("http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps","");
                                                    strSinger = "Sudais";
                                                }

                                                else if (myReciter.equals("MaherAlMueaqly")) {
                                                    fileName = nextUrl.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                            "http://www.everyayah.com/data/MaherAlMuaiqly128kbps/");
                                                    fileName = fileName.replace("http://www.everyayah.com/data/MaherAlMuaiqly128kbps","");
                                                    strSinger = "Maher";
                                                }
                                                else if (myReciter.equals("AliJaber")) {
                                                    fileName = nextUrl.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                            "http://www.everyayah.com/data/Ali_Jaber_64kbps/");
                                                    fileName = fileName.replace("http://www.everyayah.com/data/Ali_Jaber_64kbps","");
                                                    strSinger = "Jaber";
                                                }
                                                else if (myReciter.equals("MuhammadAbdulKareem")) {
                                                    fileName = nextUrl.replace("http://everyayah.com/data/Alafasy_128kbps",
                                                            "http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps/");
                                                    fileName = fileName.replace("http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps","");
                                                    strSinger = "Kareem";
                                                }

                                                else if (myReciter.equals("normal")) {
                                                    fileName = nextUrl.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                                                    strSinger = "Alafasy";
                                                }



                                                File file1 = new File(Environment.getExternalStoragePublicDirectory(
                                                        Environment.DIRECTORY_DOWNLOADS + "/" + strSinger) + fileName);

                                                // Any failure here, such as a file that is not on
                                                // disk, is swallowed by the catch below and the list
                                                // still moves its selection.
                                                mp.setDataSource(file1.toString());
                                                mp.prepare();
                                                mp.start();
                                            }
                                        } catch (Exception ex) {
                                        }

                                        // A fresh adapter is set, the row selected, and mCompleted
                                        // written back as ListColor so the following completion
                                        // counts on from it.
                                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                                        listViewData.setAdapter(lazy);

                                        listViewData.setSelection(mCompleted);
                                        Log.d("Position5", "" + mCompleted);
                                        lazy.notifyDataSetChanged();
                                        Log.d("Position6", "" + mCompleted);
                                        String tmpStr = String.valueOf(mCompleted);

                                        Log.d("tmpStr10", "" + tmpStr);



                                        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                                .edit();
                                        editor.putString("ListColor", tmpStr);
                                        editor.commit();

                                    } else if(mCompleted == arrList.size()){


                                        // End of list: the player was reset above, so it is idle
                                        // and can take the next surah's file. arrList is cleared so
                                        // that the rebuild below starts again at index 0.
                                        arrList.clear();

                                        // listclick yes makes the first completion after the
                                        // restart take the stored row 0 as is.
                                        listclick = "yes";

                                        btnPlay.setBackgroundResource(R.drawable.play);



                                        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                                .edit();
                                        editor.putString("ListColor", "0");
                                        editor.commit();

                                        // Only Surah mode advances here; other modes rebuild
                                        // arrList from the list already shown.
                                        if(strName.equals("Surah")){

                                            Log.d("intsurah",""+intSurahNumber);
                                            // Surah 114 is the upper bound; at 114 the list stays
                                            // as it is.
                                            if(intSurahNumber < 114){
                                                item_data.clear();
                                                Log.d("Size1", "" + item_data.size());


                                                intSurahNumber = intSurahNumber+1;
                                                Log.d("new",""+intSurahNumber);

                                                newSurahNumber = Integer.toString(intSurahNumber);
                                                item_data = dataManager.getAllQuaran(newSurahNumber);
                                                itemCount = item_data.size();


                                                Log.d("Size2", "" + item_data.size());

                                                item_data1 = dataManager.getAllSurah1();
                                                Log.d("Size2", "" + item_data1.size());

                                                // Header text for the new surah comes from
                                                // getAllSurah1 at index intSurahNumber - 1; for
                                                // surah 5 that is index 4.
                                                txtHeader.setText(". " +   item_data1.get(intSurahNumber - 1).getEname_surah());
                                                txtNumber.setText(newSurahNumber);

                                                txtType.setText(" - " + item_data1.get(intSurahNumber - 1).getType());

                                                txtHeader.setTypeface(tf);
                                                txtType.setTypeface(tf);

                                                                          // Row clicks on the new list go through clicklist,
                                                                          // which sets listclick and ListColor as the onCreate
                                                                          // Surah listener does.
                                                                          listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                           @Override
                       public void onItemClick(AdapterView<?> parent, View view, int position, long id ) {

                                                                clicklist(position);

                                                            }
                                                        });


                                            }
                                        }

                                        // Index resets so that the rebuild and any later
                                        // completion start at row 0.
                                        mCompleted = 0;

                                        // Rebuilds arrList for the list now in item_data with the
                                        // same mapping as Play, keeping only file12 from the last
                                        // row.
                                        for ( i=0; i<item_data.size(); i++)

                                        {

                                            str = item_data.get(i).getMp3_filequran();

                                            Log.d("str", "" + str);
                                            Log.d("Size3", "" + item_data.size());

                                            arrList.add(item_data.get(i).getMp3_filequran());
                                            Log.d("arrList", "" + arrList.size());

                                            url = arrList.get(i);

                                            Log.d("arrList1", "" + url);

                                            fileName = "";

                                            if (myReciter.equals("MisharyRashidAlafasy")) {
                                                fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                                                strSinger = "Alafasy";
                                            }

                                            else if (myReciter.equals("AbdulBasit")) {
                                                url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps/");
                                                fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps/");
                                                fileName = fileName.replace("http://www.everyayah.com/data/Abdul_Basit_Mujawwad_128kbps","");
                                                strSinger = "Basit";
                                            }

                                            else if (myReciter.equals("AbdulRahmanAlSudais")) {
                                                url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps/");
                                                fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps/");
                                                fileName = fileName.replace("http://www.everyayah.com/data/Abdurrahmaan_As-Sudais_64kbps","");
                                                strSinger = "Sudais";
                                            }

                                            else if (myReciter.equals("MaherAlMueaqly")) {
                                                url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/MaherAlMuaiqly128kbps/");
                                                fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/MaherAlMuaiqly128kbps/");
                                                fileName = fileName.replace("http://www.everyayah.com/data/MaherAlMuaiqly128kbps","");
                                                strSinger = "Maher";
                                            }

                                            else if (myReciter.equals("AliJaber")) {
                                                url = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/Ali_Jaber_64kbps/");
                                                fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps/",
                                                        "http://www.everyayah.com/data/Ali_Jaber_64kbps/");
                                                fileName = fileName.replace("http://www.everyayah.com/data/Ali_Jaber_64kbps","");
                                                strSinger = "Jaber";
                                            }

                                            else if (myReciter.equals("MuhammadAbdulKareem")) {
                                                url = url.replace("http://everyayah.com/data/Alafasy_128kbps",
                                                        "http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps/");
                                                fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps",
                                                        "http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps/");
                                                fileName = fileName.replace("http://www.everyayah.com/data/Muhammad_AbdulKareem_128kbps","");
                                                strSinger = "Kareem";
                                            }

                                            else if (myReciter.equals("normal")) {
                                                fileName = url.replace("http://everyayah.com/data/Alafasy_128kbps", "");
                                                strSinger = "Alafasy";
                                            }

                                            Log.d("filename234", "" + fileName);
                                            Log.d("filename234", "" + strSinger);


                                                // Overwritten on each pass, so after the loop only
                                                // the last row's path remains.
                                                file12 = new File(Environment.getExternalStoragePublicDirectory(
                                                        Environment.DIRECTORY_DOWNLOADS + "/" + strSinger) + fileName);

                                        }

                                        // If the last row's file is on disk, Play runs again at
                                        // once, with arrList cleared so its loop refills from
                                        // index 0; otherwise the user is asked.
                                        if (file12.exists()) {

                                            arrList.clear();
                                            btnPlay.callOnClick();
                                        } else {

                                            // intSurahNumber was already advanced above in Surah
                                            // mode, so after leaving surah 113 it is 114 and no
                                            // prompt appears; Juz and Fav modes leave it unchanged
                                            // here.
                                            if(intSurahNumber <= 113){
                                                new AlertDialog.Builder(ListPage.this)
                                                        .setTitle("Next")
                                                        .setCancelable(true)
                                                        .setMessage("Do you want to play next?")
                                                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {



                                                                // Yes reloads a list but does not start playback;
                                                                // the play icon is shown so the user presses Play to
                                                                // continue.
                                                                listclick = "yes";



                                                                btnPlay.setBackgroundResource(R.drawable.play);




                                                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                                                        .edit();
                                                                editor.putString("ListColor", "0");
                                                                editor.commit();
                                                                if(strName.equals("Surah")) {

                                                                    Log.d("intsurah",""+intSurahNumber);
                                                                    // No increment here: the step above already advanced
                                                                    // intSurahNumber, so this loads that same surah and,
                                                                    // unlike that step, attaches an adapter.
                                                                    if(intSurahNumber < 114){
                                                                        item_data.clear();

                                                                        Log.d("Size1", "" + item_data.size());

                                                                        Log.d("new",""+intSurahNumber);

                                                                        newSurahNumber = Integer.toString(intSurahNumber);
                                                                        item_data = dataManager.getAllQuaran(newSurahNumber);
                                                                        itemCount = item_data.size();
                                                                        Log.d("Size2", "" + item_data.size());

                                                                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                                                                        listViewData.setAdapter(lazy);
                                                                        item_data1 = dataManager.getAllSurah1();
                                                                        Log.d("Size2", "" + item_data1.size());
                                                                        txtHeader.setText(". " +   item_data1.get(intSurahNumber - 1).getEname_surah());
                                                                        txtNumber.setText(newSurahNumber);
                                                                        txtType.setText(" - " + item_data1.get(intSurahNumber - 1).getType());

                                                                        txtHeader.setTypeface(tf);
                                                                        txtType.setTypeface(tf);

                                                                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                                            @Override
                                                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id ) {

                                                                                                clicklist(position);

                                                                            }
                                                                        });







                                                                    }


                                                                }
                                                                else if(strName.equals("Juz")) {

                                                                    // As with Next, the index moves on by one before the
                                                                    // juz name is read.
                                                                    if(intJuzNumber < 29){
                                                                        item_data.clear();
                                                                        intJuzNumber = intJuzNumber + 1;

                                                                        Log.d("new",""+intJuzNumber);

                                                                        // getJuzname is indexed by intJuzNumber, and the
                                                                        // result is then replaced by that juz's rows.
                                                                        item_data = dataManager.getJuzname();

                                                                        strnewName = item_data.get(intJuzNumber).getJuz_namequran();

                                                                        Log.d("strnewName1", "" + strnewName);
                                                                        item_data = dataManager.getAllJuzData(strnewName);
                                                                        itemCount = item_data.size();
                                                                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                                                                        listViewData.setAdapter(lazy);
                                                                        txtHeader.setText(strnewName);


                                                                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                            @Override
                                                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                                                mSelectedItem = position;
                                                                                lazy.notifyDataSetChanged();



                                                                                String tmpStr = String.valueOf(mSelectedItem);
                                                                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                                                                .edit();
                                                                                editor.putString("ListColor", tmpStr);
                                                                                editor.commit();

                                                                            }
                                                                        });



                                                                    }

                                                                }


                                                                else if(strName.equals("Fav")) {

                                                                    // Fav mode advances by one surah here, since the
                                                                    // step above only advances in Surah mode.
                                                                    if(intSurahNumber < 114){
                                                                        intSurahNumber = intSurahNumber+1;
                                                                        Log.d("newFav",""+intSurahNumber);
                                                                        String favSurahNumber = Integer.toString(intSurahNumber);
                                                                        item_data = dataManager.getAllQuaran(favSurahNumber);
                                                                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                                                                        listViewData.setAdapter(lazy);
                                                                        item_data1 = dataManager.getAllSurah1();
                                                                        txtNumber.setVisibility(View.VISIBLE);
                                                                        txtHeader.setText(". "+item_data1.get(intSurahNumber - 1).getEname_surah());
                                                                        txtNumber.setText(favSurahNumber);
                                                                        txtType.setText(" - " + item_data1.get(intSurahNumber - 1).getType());

                                                                        txtHeader.setTypeface(tf);
                                                                        txtType.setTypeface(tf);


                                                                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                                            @Override
                                                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                                                mSelectedItem = position;
                                                                                lazy.notifyDataSetChanged();
                                                                                String tmpStr = String.valueOf(mSelectedItem);
                                                                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                                                                .edit();
                                                                                editor.putString("ListColor", tmpStr);
                                                                                editor.commit();

                                                                            }
                                                                        });


                                                                    }


                                                                }
                                                            }
                                                        })
                                                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                // No leaves the screen through onBackPressed, which
                                                                // also stops the player and resets ListColor.
                                                                onBackPressed();
                                                            }
                                                        }).show();

                                            }


                                        }

                                    }

                                }
                            });

                        } catch (IllegalStateException e) {
                            // IllegalStateException from later rows' prepare lands here and is
                            // only printed; the loop goes on to the next row.
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    }


                    // Prompt shown when the last row's file is missing; Later only restores the
                    // play icon and nothing is queued.
                    if (test) {
                        Log.d("intsurahnamunberdi",""+intSurahNumber);
                        alertdialog.setTitle("Download");
                        alertdialog
                                .setCancelable(false)
                                .setMessage("If you want to play First time download it?")
                                .setPositiveButton("Download",
                                        new DialogInterface.OnClickListener() {
                                            // Queues one DownloadManager request per entry in
                                            // urlc, all into the same reciter folder.
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                // The same progress dialog is shown on every pass.
                                                // Only the receiver closes it, once the last request
                                                // succeeds or fails.
                                                for (int j = 0; j < urlc.size(); j++) {

                                                    mProgressDialog.show();

                                                    mProgressDialog.setMessage("Downloading..");
                                                    mProgressDialog.setCancelable(false);

                                                    File path1 = Environment
                                                            .getExternalStoragePublicDirectory(
                                                                    Environment.DIRECTORY_DOWNLOADS
                                                                            + "/" + strSinger);

                                                    // The reciter folder is created before enqueueing;
                                                    // mkdirs does nothing when it already exists.
                                                    path1.mkdirs();

                                                    dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                                    // Entry j of urlc pairs with entry j of filenamec;
                                                    // the destination is Downloads, then strSinger plus
                                                    // the file name, the path Play checks.
                                                    Uri uri = Uri.parse(urlc.get(j));

                                                    DownloadManager.Request request = new DownloadManager.Request(
                                                            uri);
                                                    request.setMimeType("audio/MP3");
                                                    // Allowed over Wi-Fi or mobile data, not while
                                                    // roaming.
                                                    request.setAllowedNetworkTypes(
                                                            DownloadManager.Request.NETWORK_WIFI
                                                                    | DownloadManager.Request.NETWORK_MOBILE)
                                                            .setAllowedOverRoaming(false).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                                            strSinger + filenamec.get(j));

                                                    // Each request overwrites enqueue, leaving the
                                                    // receiver waiting on the last one.
                                                    enqueue = dm.enqueue(request);


                                                }

                                            }
                                        })
                                .setNegativeButton("Later",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int id) {
                                                btnPlay.setBackgroundResource(R.drawable.play);

                                            }
                                        });

                        // The same builder is reused on every press; create makes a fresh dialog
                        // from its current settings.
                        alertD = alertdialog.create();
                        alertD.show();
                    }


                    // Final toggle: a playing player is paused and arrList cleared for the next
                    // press; otherwise it starts, which works when the loop above prepared a file.
                    if(mp.isPlaying()) {
                        Log.d("play","play");
                        arrList.clear();
                        mp.pause();
                        btnPlay.setBackgroundResource(R.drawable.play);
                    } else if (myclick.equals("play")) {
                        Log.d("playpausenext", "pause");
                        mp.start();
                        btnPlay.setBackgroundResource(R.drawable.pause1);
                    } else if(myclick.equals("stop")){
                        // After Pause, myclick stop makes this press redraw the rows, scroll to
                        // the top and switch back to play mode.
                        listViewData.invalidateViews();
                        listViewData.setSelection(0);
                        mp.start();
                        btnPlay.setBackgroundResource(R.drawable.pause1);
                        myclick = "play";
                    }

                }
                else {

                    // The connection dialog is added only when rl_back is not already on screen,
                    // so repeated presses don't stack copies; its button closes the activity.
                    RelativeLayout lay1 = (RelativeLayout) findViewById(R.id.rl_back);
                    if(lay1 == null){
                        Log.d("second","second");
                        final RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_infodialog);
                        layout12 = getLayoutInflater().inflate(R.layout.connectiondialog,
                                rl, false);
                        rl.addView(layout12);

                        final Button btn_yes = (Button) layout12.findViewById(R.id.btn_yes);
                        btn_yes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {

                                finish();
                            }
                        });
                    }






                }

            }
        });




        btnPause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Pause stops and releases the player and swaps in a new one, since a stopped player
                // cannot start again without a new prepare. myclick "stop" makes the next Play scroll
                // to the top.
                arrList.clear();
                myclick = "stop";
                mp.stop();
                mp.release();
                mp = new  MediaPlayer();
                // Resetting ListColor to 0 makes the stored row start over at the top.
                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                        .edit();
                editor.putString("ListColor", "0");
                editor.commit();
                btnPlay.setBackgroundResource(R.drawable.play);


            }
        });


        // Next moves to the following surah or juz. It stops and replaces the player and clears
        // arrList first, so nothing from the old list keeps playing; Play must be pressed again to
        // hear the new list.
        btnNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                myclick = "play";
                btnPlay.setBackgroundResource(R.drawable.play);

                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                        .edit();
                editor.putString("ListColor", "0");
                editor.commit();

                mp.stop();
                mp.release();
                mp = new  MediaPlayer();
                arrList.clear();
                if(strName.equals("Surah")) {

                    // Moves only below 114; at 114 the player has still been stopped but the list
                    // stays.
                    if (intSurahNumber < 114) {
                        item_data.clear();
                        Log.d("Size1", "" + item_data.size());

                        intSurahNumber = intSurahNumber + 1;
                        Log.d("new", "" + intSurahNumber);

                        // newSurahNumber records the shown surah for Goto.
                        newSurahNumber = Integer.toString(intSurahNumber);
                        item_data = dataManager.getAllQuaran(newSurahNumber);
                        itemCount = item_data.size();
                        Log.d("Size2", "" + item_data.size());



                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                        listViewData.setAdapter(lazy);
                        item_data1 = dataManager.getAllSurah1();
                        txtHeader.setText(". " + item_data1.get(intSurahNumber - 1).getEname_surah());
                        txtNumber.setText(newSurahNumber);
                        txtType.setText(" - " + item_data1.get(intSurahNumber - 1).getType());
                        txtHeader.setTypeface(tf);
                        txtType.setTypeface(tf);

                        // Same listener as in onCreate's Surah mode, bound to the new adapter.
                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                                mp.stop();
                                mp.reset();
                                mp.start();
                                listclick = "yes";
                                mCompleted = position;


                                Log.d("mselectedItem", "" + mSelectedItem);
                                lazy.notifyDataSetChanged();
                                String tmpStr = String.valueOf(mCompleted);
                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                        .edit();
                                editor.putString("ListColor", tmpStr);
                                editor.commit();
                            }
                        });


                    }

                }
                else if(strName.equals("Juz")){


                    // intJuzNumber runs over indexes 0 to 29, and Next stops at 29.
                    if(intJuzNumber < 29){
                        item_data.clear();

                        intJuzNumber = intJuzNumber + 1;

                        Log.d("new",""+intJuzNumber);

                        item_data = dataManager.getJuzname();

                        // strnewName becomes non-null here, which later tells Goto to reload by
                        // index.
                        strnewName = item_data.get(intJuzNumber).getJuz_namequran();

                        Log.d("strnewName1", "" + strnewName);
                        item_data = dataManager.getAllJuzData(strnewName);
                        itemCount = item_data.size();
                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                        listViewData.setAdapter(lazy);
                        txtHeader.setText(strnewName);
                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mSelectedItem = position;
                                lazy.notifyDataSetChanged();

                                String tmpStr = String.valueOf(mSelectedItem);
                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                        .edit();
                                editor.putString("ListColor", tmpStr);
                                editor.commit();

                            }
                        });
                    }

                }


                else if(strName.equals("Fav")) {


                    // Fav mode steps by surah number like Surah mode and shows the number view
                    // that onCreate hid for Fav.
                    if (intSurahNumber < 114) {
                        intSurahNumber = intSurahNumber + 1;
                        Log.d("newFav", "" + intSurahNumber);
                        String favSurahNumber = Integer.toString(intSurahNumber);
                        item_data = dataManager.getAllQuaran(favSurahNumber);
                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                        listViewData.setAdapter(lazy);
                        item_data1 = dataManager.getAllSurah1();
                        txtNumber.setVisibility(View.VISIBLE);
                        txtHeader.setText(". " + item_data1.get(intSurahNumber - 1).getEname_surah());
                        txtNumber.setText(favSurahNumber);
                        txtType.setText(" - " + item_data1.get(intSurahNumber - 1).getType());

                        txtHeader.setTypeface(tf);
                        txtType.setTypeface(tf);


                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mSelectedItem = position;
                                lazy.notifyDataSetChanged();
                                String tmpStr = String.valueOf(mSelectedItem);
                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                        .edit();
                                editor.putString("ListColor", tmpStr);
                                editor.commit();

                            }
                        });


                    }


                }


            }


        });


        // Back mirrors Next: stop and replace the player, clear arrList, reset ListColor, then
        // move one surah or juz down when possible.
        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {


                myclick = "play";
                btnPlay.setBackgroundResource(R.drawable.play);


                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                        .edit();
                editor.putString("ListColor", "0");
                editor.commit();
                mp.stop();
                mp.release();
                mp = new  MediaPlayer();
                arrList.clear();
                if(strName.equals("Surah")) {
                    // Surah 1 is the lower bound; Back changes no list there.
                    if (intSurahNumber > 1) {
                        item_data.clear();
                        intSurahNumber = intSurahNumber - 1;

                        String tmpStr = Integer.toString(intSurahNumber);

                        item_data = dataManager.getAllQuaran(tmpStr);
                        itemCount = item_data.size();
                        listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));
                        item_data1 = dataManager.getAllSurah1();
                        txtHeader.setText("." + item_data1.get(intSurahNumber - 1).getEname_surah());
                        txtNumber.setText(tmpStr);
                        txtType.setText(" - " + item_data1.get(intSurahNumber - 1).getType());
                        txtHeader.setTypeface(tf);
                        txtType.setTypeface(tf);

                        // The adapter is set a second time with the instance the click listener
                        // refreshes.
                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                        listViewData.setAdapter(lazy);

                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mSelectedItem = position;
                                lazy.notifyDataSetChanged();
                                String tmpStr = String.valueOf(mSelectedItem);
                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                        .edit();
                                editor.putString("ListColor", tmpStr);
                                editor.commit();

                            }
                        });
                    }

                }
                else if(strName.equals("Juz")){

                    // Index 0 is the lower bound; from index 1 it moves to 0.
                    if(intJuzNumber >= 1){
                        item_data.clear();
                        intJuzNumber = intJuzNumber - 1;
                        item_data = dataManager.getJuzname();

                        // The name at the new index is read from getJuzname before item_data is
                        // replaced by that juz's rows.
                        strnewName = item_data.get(intJuzNumber).getJuz_namequran();

                        item_data = dataManager.getAllJuzData(strnewName);
                        listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));
                        itemCount = item_data.size();
                        txtHeader.setText(item_data.get(intJuzNumber).getJuz_namequran());

                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                        listViewData.setAdapter(lazy);

                        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                mSelectedItem = position;
                                lazy.notifyDataSetChanged();


                                String tmpStr = String.valueOf(mSelectedItem);
                                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                        .edit();
                                editor.putString("ListColor", tmpStr);
                                editor.commit();

                            }
                        });

                    }


                }

                else if(strName.equals("Fav")) {


                    // Fav mode installs no row-click listener here; one set by an earlier Next
                    // stays on the list.
                    if (intSurahNumber > 1) {
                        intSurahNumber = intSurahNumber - 1;

                        String tmpStr = Integer.toString(intSurahNumber);

                        item_data = dataManager.getAllQuaran(tmpStr);

                        listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));

                        item_data1 = dataManager.getAllSurah1();
                        txtHeader.setText("." + item_data1.get(intSurahNumber - 1).getEname_surah());
                        txtNumber.setText(tmpStr);
                        txtType.setText(" - " + item_data1.get(intSurahNumber - 1).getType());
                        txtHeader.setTypeface(tf);
                        txtType.setTypeface(tf);

                        listViewData.setAdapter(new ListBaseAdapter(getApplicationContext(), item_data));
                    }

                }

            }
        });


        // This receiver is registered in onCreate and unregistered in onDestroy. It acts only on the
        // broadcast for the enqueue request, the last one queued.
        this.registerReceiver(downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Only completion broadcasts whose id matches enqueue are handled; a missing id
                // reads as 0.
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    if (intent.getLongExtra(
                            DownloadManager.EXTRA_DOWNLOAD_ID, 0) != enqueue) return;
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(enqueue);
                    Cursor cursor;
                    try {
                        // dm stays null until the first download is queued; if a broadcast gets
                        // here before then, dm.query throws NullPointerException, which the catch
                        // below absorbs.
                        cursor = dm.query(query);
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor
                                    .getColumnIndex(DownloadManager.COLUMN_STATUS);
                            Log.d("index", "" + columnIndex);
                            // On success the dialog closes and Play is clicked again with arrList
                            // cleared, so its loop finds the files on disk and starts.
                            if (DownloadManager.STATUS_SUCCESSFUL == cursor
                                    .getInt(columnIndex)) {
                                mProgressDialog.dismiss();
                                Toast.makeText(getApplicationContext(), "All Surah downloaded successfully. You can play now", Toast.LENGTH_SHORT).show();
                                btnPlay.setEnabled(true);
                                arrList.clear();
                                btnPlay.callOnClick();

                            } else if (DownloadManager.STATUS_FAILED == cursor.getInt(columnIndex)) {
                                // On failure only the dialog closes; pressing Play again repeats
                                // the check and the prompt.
                                mProgressDialog.dismiss();
                            }
                        }
                        // The cursor is closed on both outcomes and when no row matched.
                        cursor.close();
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    }
                }
            }
        }, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /////////// auto playing

    private void playSong(String songIndex1){

        // Plays one path and, on completion, moves currentPosition on and calls itself for the
        // next entry of songs1, refreshing the list and ListColor each time. After the last entry
        // currentPosition wraps to 0 and playback stops; with three songs, finishing index 2 sets
        // it to 0 without playing. IOException is only logged.
        try{
            mp.reset();
            mp.setDataSource(songIndex1);
            mp.prepare();
            mp.start();

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    Log.d("currentPosition1", ""+currentPosition);

                    // Pre-increment: the index moves on before the size test.
                    if(++currentPosition >= songs1.size()){

                        currentPosition = 0;

                    }else {

                        myLangauge = prefs.getString("Langauge", null);

                        Log.d("myLangauge2", ""+myLangauge);

                        final ListBaseAdapter lazy = new ListBaseAdapter(ListPage.this, item_data);
                        listViewData.setAdapter(lazy);

                        listViewData.setSelection(currentPosition);
                        lazy.notifyDataSetChanged();

                      String tmpStr = String.valueOf(currentPosition);

                        Log.d("tmpStr10", "" + tmpStr);



                        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                                .edit();
                        editor.putString("ListColor", tmpStr);
                        editor.commit();
                        playSong(songs1.get(currentPosition));

                    }

                }
            });
        }catch (IOException ids){
            Log.v(getString(R.string.app_name), ids.getMessage());
        }
    }

    /**
     * Starts one DownloadFileAsync per row up to itemCount. itemCount must not exceed
     * item_data.size(), or get(i) throws.
     */
    private void startDownload() {

        // Each task is started with execute; on current Android versions AsyncTask.execute runs
        // tasks one after another.
        for (int i=0; i<itemCount ; i++)

        {

            str = item_data.get(i).getMp3_filequran();



            Log.d("str", "" + str);
            new DownloadFileAsync().execute(str);

            Log.d("str3", "" + item_data.size());


        }

    }



    /**
     * Called by showDialog for an id it has not created yet; the Activity keeps the returned
     * dialog and reuses it for later showDialog calls with the same id, so only the first download
     * task builds it. It also replaces the field mProgressDialog, which the receiver and task
     * callbacks then use.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Downloading file..");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }



    /**
     * Fetches one URL on a background thread, reports percent progress to the dialog and closes it
     * when done. Any exception ends the background work quietly and onPostExecute still runs.
     */
    class DownloadFileAsync extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts.
            showDialog(DIALOG_DOWNLOAD_PROGRESS);
        }
        @SuppressLint("SdCardPath")
        @Override
        protected String doInBackground(String... aurl) {
            try {
                URL url = new URL(aurl[0]);
                URLConnection conexion = url.openConnection();
                conexion.connect();
                // Content length is -1 when the server sends none; it is the divisor of the
                // progress figure below.
                int lenghtOfFile = conexion.getContentLength();
                Log.d("ANDRO_ASYNC", "Lenght of file: " + lenghtOfFile);
                // Reads through a stream opened from the URL in 1024-byte chunks until read
                // returns -1.
                InputStream input = new BufferedInputStream(url.openStream());
                Random r = new Random();
                int i1 = r.nextInt(1000);
                Log.d("temp_random", ""+String.valueOf(i1));
                OutputStream output = new FileOutputStream("/sdcard/temp_random+.mp3");
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Percent done as total * 100 / length in long arithmetic: 512 bytes of 2048
                    // gives 25.
                    publishProgress(""+(int)((total*100)/lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {}
            return null;
        }
        @Override
        protected void onProgressUpdate(String... progress) {
            Log.d("ANDRO_ASYNC",progress[0]);

            // Progress strings are parsed back to int for the horizontal dialog, whose default
            // maximum is 100.
            mProgressDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @Override
        protected void onPostExecute(String unused) {
            // dismiss the dialog after the file was downloaded
            if(mProgressDialog.isShowing())
                mProgressDialog.dismiss();

        }
    }


    /**
     * super.onBackPressed finishes this activity by default; the statements after it still run,
     * resetting ListColor, stopping playback and opening MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();



        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                .edit();
        editor.putString("ListColor", "0");
        editor.commit();
        if(mp.isPlaying()) {
            mp.stop();
        }
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
    }

    /**
     * Unregisters the receiver registered in onCreate; leaving it registered past onDestroy would
     * leak it.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }


    /**
     * Row-click action for lists loaded by the end-of-list step: it records the row and sets
     * listclick so the next completion plays that row, and saves it as ListColor.
     */
    private void clicklist(int mselectedItem1) {
        mp.stop();
        mp.reset();
        mp.start();

        listclick = "yes";
        mCompleted = mselectedItem1;


        Log.d("mselectedItem", "" + mSelectedItem);

        String tmpStr = String.valueOf(mCompleted);
        SharedPreferences.Editor editor =getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE)
                .edit();
        editor.putString("ListColor", tmpStr);
        editor.commit();
    }


}
