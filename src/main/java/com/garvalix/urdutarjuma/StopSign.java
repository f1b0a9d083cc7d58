/*
 * Shows a read-only list of stop signs. onCreate sets a full-screen window without a title, sets
 * the header font, loads all stop-sign Words from DataManager and hands them to
 * StopSignListBaseAdapter. No click listener is set, so tapping a row does nothing.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class StopSign extends Activity {

	
	ListView listViewData;
	DataManager dataManager;
	List<Word> item_data,item_data1;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				   WindowManager.LayoutParams.FLAG_FULLSCREEN); 
				 // This call must come before setContentView, which Android otherwise rejects with
				 // an exception.
				 requestWindowFeature(Window.FEATURE_NO_TITLE);
					 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
							 0); 
		setContentView(R.layout.activity_stop_sign);
		
		Typeface fontUrdu = Typeface.createFromAsset(getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
		 TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
		 
		txtHeader.setTypeface(fontUrdu);
		
	        
		
		 dataManager = new DataManager(this);
	     listViewData       	    = (ListView) findViewById(R.id.list);
		    
	      item_data=dataManager.getAllStopSignData();
	    
	    // The adapter receives the application context and uses it only to get its inflater.
	    listViewData.setAdapter(new StopSignListBaseAdapter(getApplicationContext(), item_data));
	     
		
		}

}
