/*
 * Builds each row of the surah list from Word objects: the English name, verse count, surah name,
 * type and a 1-based row number, inside a rounded bordered box. getView reuses a recycled cell
 * when given one and otherwise inflates namecell. It then overwrites every text, so no earlier
 * row's values remain.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class NameListBaseAdapter extends BaseAdapter{
	
	Context contex;
	private LayoutInflater inflater=null;
	 private List<Word> itemDetailsrrayList;
	
	public NameListBaseAdapter(Context context, List<Word> itemDetailsrrayList2) {
		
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
		// Returns the position index, not the Word; callers read the Word from their own list.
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
	  vi = inflater.inflate(R.layout.namecell, null);
	    }
	
	        final TextView  txtEname = (TextView) vi.findViewById(R.id.txtEnumSurah);
	         final TextView  txtNumber = (TextView) vi.findViewById(R.id.txtNumber);
		     final TextView  txtAyatNumber = (TextView) vi.findViewById(R.id.txtAyatDisplay);
	         final TextView  txtSurahName = (TextView) vi.findViewById(R.id.txtSurahName);
	         final TextView  txtType = (TextView) vi.findViewById(R.id.txtType);
	         final RelativeLayout  relCategory = (RelativeLayout) vi.findViewById(R.id.relCategory);


	        txtEname.setText(itemDetailsrrayList.get(position).getEname_surah());
	       
	        // The verse count and the type get fixed prefixes: a count of 7 shows as "Ayat : 7",
	        // and the type appears after a comma.
	        txtAyatNumber.setText("Ayat : "+itemDetailsrrayList.get(position).getNumber_of_ayat());
	        txtSurahName.setText(itemDetailsrrayList.get(position).getSurah_name());
	        txtType.setText(", "+itemDetailsrrayList.get(position).getType());
	        
	        // The font is loaded on every bind and applied to the English name, verse count and
	        // type; the surah name and row number keep the layout font.
	        Typeface fontUrdu = Typeface.createFromAsset(txtEname.getContext().getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
	        txtEname.setTypeface(fontUrdu);
	        txtAyatNumber.setTypeface(fontUrdu);
	        txtType.setTypeface(fontUrdu);
	        
	        // The box has a 1px grey border, a white fill and 5px corners, with a new drawable
	        // made for each row.
	        GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(Color.parseColor("#ffffff")); // Changes this drawbale to use a single color instead of a gradient
             gd.setStroke(1, Color.parseColor("#6c6c6c"));


            // Set corner radius
            gd.setCornerRadius(5); // make this bigger for increase roundness

            relCategory.setBackground(gd);
	       
		        
		         // Numbering is 1-based, so position 0 shows "1".
		         txtNumber.setText("" + (position+1));
		 
	        return vi;
	}
	
}
