/*
 * Shows the home list of surahs or juz, lets the user filter it by typed text, and opens ListPage
 * for a tapped row, sometimes after a full-screen ad. The list mode comes from the "Surah" key in
 * the MY_PREFS_NAME shared preferences: "Juz" loads juz entries into JuzNameListBaseAdapter, while
 * a null mode or "Surah" loads surahs into NameListBaseAdapter. The item_data field is shared by
 * the first load, the search watcher and the click handlers, so a tap indexes whichever list was
 * shown last. A tap stores its row in MAINPOSITION and shows a loaded interstitial, whose close
 * callback then starts ListPage; with no loaded ad, ListPage starts at once. The Surah and Juz
 * buttons save a mode and swap in a fresh instance that reloads everything from preferences.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class Home_Fragment extends Fragment {
    Button btnTranslitteration, btnTranslitteratioff;
    /**
     * myListMode mirrors the "Surah" preference and picks the list type; strListMode holds the
     * value a button click writes back to that key.
     */
    String value, myNotification, myReciter, myTransliteration, myTxtSize, strListMode, myListMode, myTranslationOn;
    Button btnSurah, btnJuz;
    EditText editText;
    TextView txtUdru, txtEnglish, textView1;
    View rootView;
    AlertDialogManager alert = new AlertDialogManager();
    RelativeLayout ad;
    List<Word> item_data;
    ListView listViewData;
    DataManager dataManager;
    String advertise;
    SharedPreferences prefs;
    /**
     * Index of the row tapped last, kept so ContinueIntent and ContinueIntent1 can rebuild the
     * extras once an ad closes, since onAdClosed receives no row.
     */
    int MAINPOSITION = 0;
    /**
     * One interstitial per list mode: mInterstitialAd leads to ContinueIntent (surah) and
     * mInterstitialAd1 leads to ContinueIntent1 (juz).
     */
    InterstitialAd mInterstitialAd;
    InterstitialAd mInterstitialAd1;
    ConnectionDetector cd;
    /**
     * Set true in onPause; while true, a tap in the matching mode does nothing until onResume
     * clears the flag again.
     */
    boolean interstitialCanceled, interstitialCanceled1;

    @SuppressLint("SimpleDateFormat")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.home_fragment, container, false);
        dataManager = new DataManager(getActivity());
        listViewData = (ListView) rootView.findViewById(R.id.list);
        // Keeps the keyboard closed when the fragment opens, even though the screen has a search
        // field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        prefs = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        myListMode = prefs.getString("Surah", null);
        myTransliteration = prefs.getString("Transliteration", null);
        myNotification = prefs.getString("Notification", null);
        myReciter = prefs.getString("Reciter", null);
        myTxtSize = prefs.getString("TextSize", null);
        myTranslationOn = prefs.getString("strTranslationOn", null);
        // An unset preference counts as "yes"; a stored value other than "yes" or "no" matches
        // neither branch below, so the banner layout stays as inflated.
        if (prefs.getString("advertise", null) != null) {
            advertise = prefs.getString("advertise", null);
        } else {
            advertise = "yes";
        }
        Log.d("myLanguage1", "" + myListMode);
        Log.d("myTransliteration", "" + myTransliteration);
        Log.d("myNotification", "" + myNotification);
        Log.d("myReciter", "" + myReciter);
        ad = (RelativeLayout) rootView.findViewById(R.id.ad);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        if (advertise.equals("yes")) {
            // Ads also need the ADS_VISIBILITY string resource to be "YES"; otherwise the banner
            // container is collapsed by setting its height to 0.
            if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
                ad.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest);
                // Flags are cleared before the interstitials are created so taps can reach the ad
                // or the direct ListPage path.
                interstitialCanceled = false;
                interstitialCanceled1 = false;
                CallNewInsertial();
                CallNewInsertial1();
            } else {
                ad.getLayoutParams().height = 0;
            }
        } else if (advertise.equals("no")) {
            ad.getLayoutParams().height = 0;
        }

        // The Quran font asset is applied to both mode buttons.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
        dataManager = new DataManager(getActivity());
        listViewData = (ListView) rootView.findViewById(R.id.list);
        EditText edtText = (EditText) rootView.findViewById(R.id.edtText);
        btnSurah = (Button) rootView.findViewById(R.id.btnSurah);
        btnJuz = (Button) rootView.findViewById(R.id.btnJuz);
        btnSurah.setTypeface(tf);
        btnJuz.setTypeface(tf);
        // Filters the list by the typed text, or restores the full list when the field is empty
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the same mode rule as the first load, so a null mode searches surahs. Empty
                // text restores the full list; for example, deleting the last typed letter reloads
                // getAllSurah().
                if (myListMode != null) {
                    if (myListMode.equals("Juz")) {
                        if (s.toString().length() > 0) {
                            // Replacing item_data matters here: the click listeners read
                            // item_data, so tapping row 0 of a filtered list opens the first
                            // search result, not the first juz.
                            item_data = dataManager.getAllJuzSearchData(s.toString());
                            listViewData.setAdapter(new JuzNameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                        } else {
                            item_data = dataManager.getJuzname();
                            listViewData.setAdapter(new JuzNameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                        }
                    } else if (myListMode.equals("Surah")) {
                        if (s.toString().length() > 0) {
                            item_data = dataManager.getAllSurahSearchData(s.toString());
                            listViewData.setAdapter(new NameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                        } else {
                            item_data = dataManager.getAllSurah();
                            listViewData.setAdapter(new NameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                        }
                    }
                } else {
                    if (s.toString().length() > 0) {
                        item_data = dataManager.getAllSurahSearchData(s.toString());
                        listViewData.setAdapter(new NameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                    } else {
                        item_data = dataManager.getAllSurah();
                        listViewData.setAdapter(new NameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                    }
                }
            }
        });
        // The button colours mark the mode: one gets a white background and the other gets the
        // light fill.
        if (myListMode != null) {
            if (myListMode.equals("Juz")) {
                btnJuz.setBackgroundColor(Color.WHITE);
                btnJuz.setTextColor(Color.parseColor("#C86F00"));
                btnSurah.setBackgroundColor(Color.parseColor("#FBEAC9"));
                btnSurah.setTextColor(Color.parseColor("#C86F00"));
                item_data = dataManager.getJuzname();
                listViewData.setAdapter(new JuzNameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                listViewData.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // JuzNameListBaseAdapter.getItem returns the position itself, so value is
                        // the row index as text, for example "2" for the third row. It is sent as
                        // the "Position" extra.
                        value = listViewData.getItemAtPosition(position).toString();
                        Intent intent = new Intent(getActivity(), ListPage.class);
                        intent.putExtra("Name", "Juz");
                        intent.putExtra("JuzName", item_data.get(position).getJuz_namequran());
                        intent.putExtra("Position", value);
                        intent.putExtra("Favourite", item_data.get(position).getIs_fav());
                        // Stored before the ad is shown because ContinueIntent1 reads it from
                        // onAdClosed.
                        MAINPOSITION = position;
                        Log.d("position", "" + position);
                        // With no loaded ad (offline, still loading, or never created because ads
                        // are off), ListPage opens directly.
                        if (!interstitialCanceled1) {
                            if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
                                mInterstitialAd1.show();
                            } else {
                                ContinueIntent1();
                            }
                        }
                    }
                });
            } else if (myListMode.equals("Surah")) {
                btnSurah.setBackgroundColor(Color.WHITE);
                btnSurah.setTextColor(Color.parseColor("#C86F00"));
                btnJuz.setBackgroundColor(Color.parseColor("#FBEAC9"));
                btnJuz.setTextColor(Color.parseColor("#C86F00"));
                item_data = dataManager.getAllSurah();
                listViewData.setAdapter(new NameListBaseAdapter(getActivity().getApplicationContext(), item_data));
                listViewData.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        Log.d("position", "" + position);
                        Intent intent = new Intent(getActivity(), ListPage.class);
                        intent.putExtra("Id", item_data.get(position).getId());
                        intent.putExtra("SurahNumber", item_data.get(position).getSurah_number());
                        intent.putExtra("SurahName", item_data.get(position).getEname_surah());
                        intent.putExtra("SurahType", item_data.get(position).getType());
                        intent.putExtra("Name", "Surah");
                        intent.putExtra("Favourite", item_data.get(position).getIs_fav());
                        MAINPOSITION = position;
                        if (!interstitialCanceled) {
                            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            } else {
                                ContinueIntent();
                            }
                        }
                    }
                });
            }
        } else {
            // With no saved mode, the surah list loads and behaves as in "Surah" mode, but the
            // buttons keep their layout colours.
            item_data = dataManager.getAllSurah();
            listViewData.setAdapter(new NameListBaseAdapter(getActivity().getApplicationContext(), item_data));
            listViewData.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    Log.d("position", "" + position);
                    Intent intent = new Intent(getActivity(), ListPage.class);
                    intent.putExtra("Id", item_data.get(position).getId());
                    intent.putExtra("SurahNumber", item_data.get(position).getSurah_number());
                    intent.putExtra("SurahName", item_data.get(position).getEname_surah());
                    intent.putExtra("SurahType", item_data.get(position).getType());
                    intent.putExtra("Name", "Surah");
                    intent.putExtra("Favourite", item_data.get(position).getIs_fav());
                    MAINPOSITION = position;
                    if (!interstitialCanceled) {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        } else {
                            ContinueIntent();
                        }
                    }
                }
            });
        }
        btnSurah.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                strListMode = "Surah";
                // commit() writes synchronously, so the replacement fragment reads the new mode
                // when its onCreateView runs.
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                editor.putString("Surah", strListMode);
                editor.commit();
                item_data = dataManager.getAllSurah();
                btnJuz.setBackgroundColor(Color.WHITE);
                btnJuz.setTextColor(Color.parseColor("#C86F00"));
                btnSurah.setBackgroundColor(Color.parseColor("#FBEAC9"));
                btnSurah.setTextColor(Color.parseColor("#C86F00"));
                // A whole new fragment is swapped in rather than only a new adapter, so the
                // mode-specific setup runs again, including the click listener that fits the new
                // list type.
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment efragment = new Home_Fragment();
                fragmentTransaction.replace(R.id.relMain, efragment);
                fragmentTransaction.commit();
                // Collapses this outgoing fragment's banner container.
                ad.getLayoutParams().height = 0;
            }
        });
        btnJuz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                strListMode = "Juz";
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                editor.putString("Surah", strListMode);
                editor.commit();
                btnSurah.setBackgroundColor(Color.WHITE);
                btnSurah.setTextColor(Color.parseColor("#C86F00"));
                btnJuz.setBackgroundColor(Color.parseColor("#FBEAC9"));
                btnJuz.setTextColor(Color.parseColor("#C86F00"));
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                Fragment efragment = new Home_Fragment();
                fragmentTransaction.replace(R.id.relMain, efragment);
                fragmentTransaction.commit();
                ad.getLayoutParams().height = 0;
            }
        });

        return rootView;
    }

    /**
     * Opens ListPage for the surah at MAINPOSITION in item_data. It runs on a tap with no loaded
     * ad, or after the surah interstitial closes.
     */
    private void ContinueIntent() {
        Intent intent = new Intent(getActivity(), ListPage.class);
        intent.putExtra("Id", item_data.get(MAINPOSITION).getId());
        intent.putExtra("SurahNumber", item_data.get(MAINPOSITION).getSurah_number());
        intent.putExtra("SurahName", item_data.get(MAINPOSITION).getEname_surah());
        intent.putExtra("SurahType", item_data.get(MAINPOSITION).getType());
        intent.putExtra("Name", "Surah");
        intent.putExtra("Favourite", item_data.get(MAINPOSITION).getIs_fav());
        startActivity(intent);
    }

    /**
     * Opens ListPage for the juz at MAINPOSITION. "Position" carries value, the row index text
     * from the latest juz tap.
     */
    private void ContinueIntent1() {
        Intent intent = new Intent(getActivity(), ListPage.class);
        intent.putExtra("Name", "Juz");
        intent.putExtra("JuzName", item_data.get(MAINPOSITION).getJuz_namequran());
        intent.putExtra("Position", value);
        intent.putExtra("Favourite", item_data.get(MAINPOSITION).getIs_fav());
        startActivity(intent);
    }

    /**
     * onResume also runs after onCreateView, so the pair of interstitials built there is replaced
     * here by a fresh pair. It also rebuilds them after every pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (advertise.equals("yes")) {
            if (getResources().getString(R.string.ADS_VISIBILITY).equals("YES")) {
                interstitialCanceled = false;
                interstitialCanceled1 = false;
                CallNewInsertial();
                CallNewInsertial1();
            } else {
                ad.getLayoutParams().height = 0;
            }
        } else if (advertise.equals("no")) {
            ad.getLayoutParams().height = 0;
        }

    }

    /**
     * Returns early when offline, which leaves mInterstitialAd unchanged (null after onPause), so
     * taps then go straight to ContinueIntent. Otherwise it builds the ad and starts loading it.
     * Only the close event is handled, and it continues to ListPage.
     */
    private void CallNewInsertial() {
        cd = new ConnectionDetector(getActivity());
        if (!cd.isConnectingToInternet()) {
            return;
        }
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getString(R.string.AdmobFullScreenAdsID));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ContinueIntent();
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Same as CallNewInsertial but for the juz ad, whose close event continues through
     * ContinueIntent1.
     */
    private void CallNewInsertial1() {
        cd = new ConnectionDetector(getActivity());
        if (!cd.isConnectingToInternet()) {
            return;
        }
        mInterstitialAd1 = new InterstitialAd(getActivity());
        mInterstitialAd1.setAdUnitId(getString(R.string.AdmobFullScreenAdsID));
        requestNewInterstitial1();
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                ContinueIntent1();
            }
        });
    }

    private void requestNewInterstitial1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest);
    }

    /**
     * Drops both ad references and raises both flags, so taps are ignored until onResume clears
     * the flags.
     */
    @Override
    public void onPause() {
        mInterstitialAd = null;
        interstitialCanceled = true;
        mInterstitialAd1 = null;
        interstitialCanceled1 = true;
        super.onPause();
    }
}
