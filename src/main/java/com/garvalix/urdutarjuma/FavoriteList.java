/*
 * Shows the ayahs marked as favourite and lets the user open one or remove it from the favourites.
 * onCreate loads the favourites once, through DataManager.getAllFavourite, into item_data and
 * gives that same list to FavoriteListBaseAdapter. A tap opens ListPage with the chosen ayah's
 * details. A long press shows the unfavourite icon and stores that ayah's row id in
 * FavoritePosition. Tapping the icon clears the flag for that id in the database, then restarts
 * this screen so the shortened list is shown.
 */
package com.garvalix.urdutarjuma;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class FavoriteList extends Activity {
    ListView listViewData;
    List<Word> item_data;
    List<Word> item_data1;
    DataManager dataManager;
    /**
     * Row id of the last long-pressed ayah. It is 0 before any long press, and also 0 when that
     * ayah's id was not a number.
     */
    int FavoritePosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                ,WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // requestWindowFeature has to run before setContentView, which comes below, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                0);

        setContentView(R.layout.activity_favorite_list);

        dataManager =new DataManager(this);
        listViewData=(ListView)findViewById(R.id.list);

        final Typeface custom_font=Typeface.createFromAsset(getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");

        TextView txtHeader=(TextView)findViewById(R.id.txtHeader);
        txtHeader.setTypeface(custom_font);

        final ImageView imgUnFav=(ImageView)findViewById(R.id.imgUnFav);

        item_data = dataManager.getAllFavourite();
        // The adapter and both listeners use the same item_data, so a list position maps to the
        // same Word in each.
        listViewData.setAdapter(new FavoriteListBaseAdapter(getApplicationContext(),item_data));
        listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent ins=new Intent(FavoriteList.this,ListPage.class);
                ins.putExtra("Id",item_data.get(i).getId());
                ins.putExtra("SurahNumber",item_data.get(i).getSurah_numberquran());
                ins.putExtra("SurahName",item_data.get(i).getEnam_surahquran());
                ins.putExtra("SurahFavNumber",item_data.get(i).getSurah_ayatquran());
                // The remaining extras copy fields of the tapped Word; Name is always "Fav" from
                // this screen.
                ins.putExtra("Name","Fav");

                startActivity(ins);
            }
        });
        listViewData.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The icon stays visible after this. A long press only selects an ayah, and
                // nothing is removed until the icon is tapped.
                imgUnFav.setVisibility(View.VISIBLE);
                String tempId=item_data.get(i).getIdquran();
                int IdVal = 0;
                try {
                    // Integer.parseInt throws NumberFormatException for a null or non-numeric id,
                    // so IdVal stays 0.
                    IdVal=Integer.parseInt(tempId);
                }catch (NumberFormatException nfe){}
                FavoritePosition =IdVal;
                Log.d("long",""+i);
                // Returning true consumes the long press, so the ordinary item click does not fire
                // as well.
                return true;
            }
        });
        imgUnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // It starts a new FavoriteList to reload the data from the database and finishes
                // this one, so no stale copy stays on the back stack.
                dataManager.UnFavourite(FavoritePosition);
                Intent intent = new Intent(FavoriteList.this, FavoriteList.class);
                startActivity(intent);
                finish();
            }
        });

    }
    public void onBackPressed()
    {
        // super.onBackPressed finishes this screen, and MainActivity is then started explicitly
        // instead of relying on what is below it on the back stack.
        super.onBackPressed();
        Intent myIntent=new Intent(FavoriteList.this,MainActivity.class);
        startActivity(myIntent);
    }

}
