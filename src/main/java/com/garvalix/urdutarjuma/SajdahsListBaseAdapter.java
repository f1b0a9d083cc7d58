/*
 * Builds each row of the sajdah list: the surah name, the verse number after a comma and a 1-based
 * row number, all in the bundled Quran font. getView reuses a recycled sajdahscell view when given
 * one and overwrites all three texts, so no earlier row's values remain.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class SajdahsListBaseAdapter extends BaseAdapter{
	
	Context contex;
	private LayoutInflater inflater=null;
	 private List<Word> itemDetailsrrayList;
	
	public SajdahsListBaseAdapter(Context context, List<Word> itemDetailsrrayList2) {
		
		this.contex = context;
		this.itemDetailsrrayList = itemDetailsrrayList2;
		inflater = (LayoutInflater)this.contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	

	@Override
	public int getCount() {
		return   itemDetailsrrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the Word.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi;
		vi = convertView;
	    if(convertView == null) {
	  vi = inflater.inflate(R.layout.sajdahscell, null);
	    }
	
	        final TextView  txtEname = (TextView) vi.findViewById(R.id.txtEnumSurah);
	         final TextView  txtEnum = (TextView) vi. findViewById(R.id.txtSurahAyat);
	         final TextView  txtNumber = (TextView) vi. findViewById(R.id.txtNumber);

	        txtEname.setText(itemDetailsrrayList.get(position).getEnam_surahquran());
	        // For example, a verse number of 15 shows as ",15" next to the name, and position 0
	        // shows row number "1".
	        txtEnum.setText("," +itemDetailsrrayList.get(position).getSurah_ayatquran());
	        txtNumber.setText(""+(position+1));
	        
	        // The font asset is loaded again on each bind.
	        Typeface fontUrdu = Typeface.createFromAsset(txtEname.getContext().getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
	        txtEname.setTypeface(fontUrdu);
	        txtEnum.setTypeface(fontUrdu);
	        txtNumber.setTypeface(fontUrdu);
		 
	        return vi;
	}
	
}
