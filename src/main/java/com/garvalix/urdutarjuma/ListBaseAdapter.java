/*
 * Builds each row of a list of Word verses and styles it from the saved preferences file
 * "MY_PREFS_NAME". Every getView call rereads the text size, the transliteration and translation
 * switches, the highlighted row and the marked row. It then reuses or inflates the cell layout,
 * fills in the Arabic text, transliteration, translation and verse number of the Word at that
 * position, and applies the bundled Quran font. The constructor's list is kept by reference, so
 * getCount and getView always read its current contents.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class ListBaseAdapter extends BaseAdapter{
	
	Context contex;
	private LayoutInflater inflater=null;
	 private List<Word> itemDetailsrrayList;
	
	public ListBaseAdapter(Context context, List<Word> itemDetailsrrayList2) {
		
		this.contex = context;
		this.itemDetailsrrayList = itemDetailsrrayList2;
		// The inflater is fetched once here and reused for every row that has no recycled view.
		inflater = (LayoutInflater)this.contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	

	@Override
	public int getCount() {
		return   itemDetailsrrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index, not the Word; callers read the Word from the list they
		// passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
				// Preferences are read on every row bind, so a changed setting shows as soon as
				// rows are rebound; missing keys come back as null.
				SharedPreferences prefs = this.contex.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
				String strSeekbar= prefs.getString("TextSize", null);
				String strTransliteration = prefs.getString("Transliteration", null); 
				String strLangauge = prefs.getString("Langauge", null); 
				Log.d("myLangauge", "" +strLangauge);
				String strImage = prefs.getString("ImageSajdahsNumber", null); 
				Log.d("Image", ""+strImage);
				String strList = prefs.getString("ListColor", null);
				Log.d("ListColor", ""+strList);
				String strTranslation = prefs.getString("Translation", null);
				Log.d("myTranslationOn1", ""+strTranslation);
				
			    // intList is the row to highlight. When ListColor is missing or not an integer,
			    // parseInt throws NumberFormatException and the value stays 0, so the first row is
			    // highlighted.
			    int intList = 0;
			     try
			     {
			       intList = Integer.parseInt(strList);
			     }
			     catch (NumberFormatException e)
			     {
			       System.out.println("Could not parse " + e);
			     }
				
				View vi;
				vi = convertView;
			    // convertView is a row that has scrolled off screen; reusing it keeps whatever
			    // visibility and text the previous row left unless a branch below sets them.
			    if(convertView == null) {
						vi = inflater.inflate(R.layout.listbaseadaptercell, null);
			    }
			    final TextView  txtArabic = (TextView) vi.findViewById(R.id.txtArabicAyat);
		        final TextView  txtTranslate = (TextView) vi.findViewById(R.id.txtQuranTransliteration);
		        final TextView  txtNumber = (TextView) vi.findViewById(R.id.txtNumber);
		        final TextView  txtTranslation = (TextView) vi. findViewById(R.id.txtNew);
		        final ImageView imgFav = (ImageView) vi. findViewById(R.id.imgFav);
		        final ImageView img = (ImageView) vi. findViewById(R.id.img);
		        
		        String strIsFav = itemDetailsrrayList.get(position).getIs_fav();
		       Log.d("isFav1", "" +strIsFav);
		       
		       // The favourite flag "1" shows the star image and "0" hides it; any other value
		       // leaves the icon as the reused view had it.
		       if (strIsFav.equals("1"))
		       {
		    	   
		    	   imgFav.setVisibility(View.VISIBLE);
		    	   imgFav.setImageResource(R.drawable.fav);
		       } 
		       else if (strIsFav.equals("0"))
		       {
		    	   imgFav.setVisibility(View.GONE);
		    	   
		     }
		
		       
		        final RelativeLayout relCircle = (RelativeLayout) vi. findViewById(R.id.relCircle);
		        final RelativeLayout RelativeLayout1 = (RelativeLayout) vi. findViewById(R.id.RelativeLayout1);
		        
		        // intSeekbar only chooses the branch, while the sizes come from parseFloat. A
		        // decimal such as "12.5" fails parseInt, leaves 0, takes the small branch and
		        // gives Arabic 24.5sp.
		        int intSeekbar = 0;
			     try
			     {
			    	 intSeekbar = Integer.parseInt(strSeekbar);
			     }
			     catch (NumberFormatException e)
			     {
			       System.out.println("Could not parse " + e);
			     }
			     
			     Log.d("seek2", "" +strSeekbar);
			    	 
	 // With no saved TextSize, the text sizes from the layout file are kept.
	 if (strSeekbar != null) 
		 
		 
	 {
		 
		 // Up to 13 the offsets are +12 and +8, and above 13 they are +11 and +7, so 13 and 14
		 // both give 25sp Arabic and 21sp for the other two.
		 if(intSeekbar <= 13)
		   {
			 float v = Float.parseFloat(strSeekbar)+12;
			 txtArabic.setTextSize(v);
			 float v1 = Float.parseFloat(strSeekbar)+8;
			 txtTranslate.setTextSize(v1);
  		     txtTranslation.setTextSize(v1);
		   
		   }
		 else
		 {
		 // Example: TextSize "14" gives Arabic 25sp and both transliteration and translation
		 // 21sp; "10" above gives 22sp and 18sp.
		 float v = Float.parseFloat(strSeekbar)+11;
		 txtArabic.setTextSize(v);
		 float v1 = Float.parseFloat(strSeekbar)+7;
		 txtTranslate.setTextSize(v1);
		 txtTranslation.setTextSize(v1);
		 }
		   
	   }
	 
 

		        // The row whose position equals ListColor gets a cream background, and every other
		        // row is reset to white so a recycled highlight does not carry over.
		        if (position == intList )
		        {
		        	 
		        	 RelativeLayout1.setBackgroundColor(Color.parseColor("#FBEAC9"));
		        	 
		         }
		         else 
		            
		         { RelativeLayout1.setBackgroundColor(Color.parseColor("#ffffff"));
		        	 
		        	 
		         }
		        
           
            // strPosition is the 1-based row number, which is compared with ImageSajdahsNumber.
            String strPosition = String.valueOf(position+1);
            Log.d("strPosition", "" +strPosition);
		        
            
        
		 
		 
		
			 // The marker image shows only on the row whose 1-based number equals the saved
			 // ImageSajdahsNumber; for example "3" marks position 2. With no saved value it is
			 // hidden on every row.
			 if (strImage!= null) {
				 
				 
			 if(strImage.equals(strPosition)) {
				 
				 
		       	  img.setVisibility(View.VISIBLE);
		        
		        }
		         else 
		{
		        
		        	  img.setVisibility(View.GONE);
		  }
		
			 }
			 else{
	        	 
	        	  img.setVisibility(View.GONE);
	        	 
	         }
		 
				 
				 
				 
		        String strNumber=  itemDetailsrrayList.get(position).getSurah_ayatquran();
		        Log.d("strNumber", "" +strNumber);
		        // A verse number of "0" hides the number circle. Any other non-null value is shown
		        // inside an oval with a light grey fill and a 1px orange border, and a null value
		        // leaves the circle as it was.
		        if (strNumber != null) {
		        
		        if(strNumber.equals("0")) 
		        {
		        
		        	  relCircle.setVisibility(View.GONE);
		        }
		         else 
		{
		        	 
	        	 txtNumber.setText(itemDetailsrrayList.get(position).getSurah_ayatquran());
                
                
                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.OVAL);
                gd.setColor(Color.parseColor("#f5f5f5")); // Changes this drawbale to use a single color instead of a gradient
                 gd.setStroke(1, Color.parseColor("#e46c00"));


                // Set corner radius
                gd.setCornerRadius(5);

                relCircle.setBackground(gd);
	        	 relCircle.setVisibility(View.VISIBLE);
	        	 
		        	 
	        
	         }
		 
		        }
		        txtArabic.setText(itemDetailsrrayList.get(position).getArabic_ayatquran());
		        
		        // Transliteration "On" fills and shows the line and "Off" hides it. When the key
		        // was never saved, the text is filled but its visibility is left to the layout or
		        // the reused view.
		        if (strTransliteration != null)
					 
			    {
		        if(strTransliteration.equals("On")) {

		        	txtTranslate.setText(itemDetailsrrayList.get(position).getQuran_transliterationquran());
		        	txtTranslate.setVisibility(View.VISIBLE);
				
				 } else if(strTransliteration.equals("Off")) {
					 
					 txtTranslate.setVisibility(View.GONE);
				 }
		        
			    }	
			    else
			    {
			    	txtTranslate.setText(itemDetailsrrayList.get(position).getQuran_transliterationquran());
			    }
			    
		       
	        
		 // Translation follows the same pattern, using the values "TranslatOn" and "TranslatOff".
		 if (strTranslation != null)
		 
		    {
			 
				if(strTranslation.equals("TranslatOn")) {

					txtTranslation.setText(itemDetailsrrayList.get(position).gettranslation_ayat());
					txtTranslation.setVisibility(View.VISIBLE);
				
				 } else if(strTranslation.equals("TranslatOff")) {
					 
					 txtTranslation.setVisibility(View.GONE);
				 }
		    }	
		 
		 else
		    {
				txtTranslation.setText(itemDetailsrrayList.get(position).gettranslation_ayat());
			
		    }
				

	   	     // The font is loaded from assets on each bind and set on the Arabic, transliteration
	   	     // and translation views; the number view keeps its layout font.
	   	     Typeface fontUrdu = Typeface.createFromAsset(txtTranslate.getContext().getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
	   	     txtTranslate.setTypeface(fontUrdu);
		     txtArabic.setTypeface(fontUrdu);
		     txtTranslation.setTypeface(fontUrdu);
		        
		        return vi;
		 
	}
	
}
