/*
 * Builds each stop-sign row: the sign's symbol and its title inside a rounded box with a grey
 * border. getView reuses a recycled stopsigncell when given one and otherwise inflates it. It then
 * sets both texts, so no earlier row's values remain.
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

public class StopSignListBaseAdapter extends BaseAdapter{
	
	Context contex;
	private LayoutInflater inflater=null;
	 /**
	  * The list is held by reference, and getCount and getView read it by position.
	  */
	 private List<Word> itemDetailsrrayList;
	
	public StopSignListBaseAdapter(Context context, List<Word> itemDetailsrrayList2) {
		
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
	  vi = inflater.inflate(R.layout.stopsigncell, null);
	    }
	
	        final TextView  txtSymbol = (TextView) vi.findViewById(R.id.txtSymbol);
	         final TextView  txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
	         final RelativeLayout  relCategory = (RelativeLayout) vi.findViewById(R.id.relCategory);


	        txtSymbol.setText(itemDetailsrrayList.get(position).getSymbol());
	       
	        txtTitle.setText(itemDetailsrrayList.get(position).getTitle());
	        
	        // Only the title gets the Quran font, loaded from assets on each bind; the symbol
	        // keeps the layout font.
	        Typeface fontUrdu = Typeface.createFromAsset(txtTitle.getContext().getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
	        txtTitle.setTypeface(fontUrdu);
	        
	        // The box has a white fill, a 1px grey border and 5px corners, with a new drawable
	        // made for each row.
	        GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setColor(Color.parseColor("#ffffff")); // Changes this drawbale to use a single color instead of a gradient
             gd.setStroke(1, Color.parseColor("#6c6c6c"));


            // Set corner radius
            gd.setCornerRadius(5); // make this bigger for increase roundness

            relCategory.setBackground(gd);
	       
		       
	        return vi;
	}
	
}
