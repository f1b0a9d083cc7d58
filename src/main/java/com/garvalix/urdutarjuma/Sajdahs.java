/*
 * Shows the list of sajdah verses loaded from DataManager and opens ListPage for the one tapped.
 * onCreate sets a full-screen window without a title and loads all sajdahs into item_data. It
 * hands that same list to SajdahsListBaseAdapter and reads it again in the click listener, so list
 * positions and item_data indexes match.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class Sajdahs extends Activity {
	
	ListView listViewData;
	DataManager dataManager;
	List<Word> item_data;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				   WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				 // requestWindowFeature has to run before setContentView, or Android throws an
				 // exception.
				 requestWindowFeature(Window.FEATURE_NO_TITLE);
					 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 0); 
			
		setContentView(R.layout.activity_sajdahs);
		
		 dataManager = new DataManager(this);
		   
		 listViewData       	    = (ListView) findViewById(R.id.list);
		 Typeface fontUrdu = Typeface.createFromAsset(getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
		 TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		 
		 txtHeader.setTypeface(fontUrdu);
		   
	     item_data = dataManager.getAllSajdahs();
		    
	     listViewData.setAdapter(new SajdahsListBaseAdapter(getApplicationContext(), item_data));
	     
	     listViewData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		 	    @Override
		 	    public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
		 	       	
		 	    	
		 	    	Intent itemintent   = new Intent(Sajdahs.this, ListPage.class);
		 			// ListPage receives the surah number and name, the sajdah's verse number as
		 			// SajdahsNumber, the name again as SajdahsName, and the fixed Name "Sajdahs".
		 			itemintent.putExtra("SurahNumber", item_data.get(position).getSurah_numberquran());
		 			itemintent.putExtra("SurahName", item_data.get(position).getEnam_surahquran());
		 			itemintent.putExtra("SajdahsNumber", item_data.get(position).getSurah_ayatquran());
		 			itemintent.putExtra("SajdahsName", item_data.get(position).getEnam_surahquran());
		 			itemintent.putExtra("Name", "Sajdahs");
		 		    startActivity(itemintent);

	 	     }
	 	    });
		
	}

	
}
