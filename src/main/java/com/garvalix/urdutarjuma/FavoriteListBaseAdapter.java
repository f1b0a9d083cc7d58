/*
 * Turns each favourite Word into a list row that shows a 1-based running number, the English surah
 * name and the ayah number prefixed by "- ", unless that number is "0". A row is inflated from
 * favoritecell only when the ListView offers no recycled view, so every field, including the
 * visibility of the ayah view, is set again on each call. The list is kept by reference, and its
 * size decides getCount.
 */
package com.garvalix.urdutarjuma;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class FavoriteListBaseAdapter extends BaseAdapter{

    private LayoutInflater inflater = null;
    Context contex;
    private List<Word> itemDetailsrrayList;

    public FavoriteListBaseAdapter(Context context, List<Word> item_data)
    {
        this.contex=context;
        this.itemDetailsrrayList=item_data;

        inflater=(LayoutInflater)contex
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return itemDetailsrrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Word. FavoriteList reads the item from its own
        // item_data instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions, so they shift whenever the list changes.
        return i;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi=convertView;
        if(convertView==null)
            vi = inflater.inflate( R.layout.favoritecell, null);

        TextView txteNameSurah = ( TextView ) vi.findViewById(R.id.txtEnumSurah);
        TextView txtNumber=(TextView)vi.findViewById(R.id.txtNumber);
        TextView txtSurahayat=(TextView)vi.findViewById(R.id.txtSurahAyat);

        txteNameSurah.setText(itemDetailsrrayList.get(position).getEnam_surahquran());

        // equals is called on strNumber, so each Word needs a non-null surah_ayatquran.
        String strNumber=itemDetailsrrayList.get(position).getSurah_ayatquran();
        Log.d("strNumber",""+strNumber);

        if(strNumber.equals("0"))
        {
            txtSurahayat.setVisibility(View.GONE);
        }
        else {
            // Recycled rows may have been hidden before
            txtSurahayat.setVisibility(View.VISIBLE);
            txtSurahayat.setText("- " + itemDetailsrrayList.get(position).getSurah_ayatquran());
        }
        Typeface typeface = Typeface.createFromAsset(txteNameSurah.getContext().getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
        txteNameSurah.setTypeface(typeface);
        txtSurahayat.setTypeface(typeface);

        // Position 0 shows as "1", position 1 as "2", and so on.
        txtNumber.setText(""+(position+1));
        return vi;
    }
}
