/*
 * Binds a list of Word juz entries to juzcell rows: the juz label, the Quran-script name in the
 * bundled font, and a 1-based number, all on a white rounded card. getItem and getItemId return
 * the position, not a Word, and Home_Fragment reads that back as the row index.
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

public class JuzNameListBaseAdapter extends BaseAdapter {
    Context contex;
    private List<Word> itemDetailsrrayList;
    private LayoutInflater inflater = null;

    public JuzNameListBaseAdapter(Context contex, List<Word> itemDetailsrrayList) {

        this.contex = contex;
        this.itemDetailsrrayList = itemDetailsrrayList;
        inflater = (LayoutInflater) contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return itemDetailsrrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed index; callers that need the Word read it from their own list at that
        // index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"InflateParams", "NewApi"})
    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // Recycled rows are reused, and every field is set on each call, so a reused row shows
        // nothing from its old entry.
        if (row == null) {
            row = inflater.inflate(R.layout.juzcell, null);

        }

        TextView txtEJuz      = (TextView) row.findViewById(R.id.txtEJuz);
        TextView txtEnumSurah = (TextView) row.findViewById(R.id.txtEnumSurah);
        TextView txtNumber    = (TextView) row.findViewById(R.id.txtNumber);
        RelativeLayout relCategory = (RelativeLayout) row.findViewById(R.id.relCategory);

        txtEJuz.setText(itemDetailsrrayList.get(position).getEjuz());
        txtEnumSurah.setText(itemDetailsrrayList.get(position).getJuz_namequran());
        // The font is loaded from assets again on each call.
        Typeface font = Typeface.createFromAsset(txtEnumSurah.getContext()
                .getAssets(), "fonts/PDMS_Saleem_QuranFont-signed.ttf");
        txtEnumSurah.setTypeface(font);
        txtEJuz.setTypeface(font);
        // White rounded card with a grey border
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.WHITE);
        gd.setStroke(1, Color.parseColor("#6c6c6c"));
        gd.setCornerRadius(5);
        relCategory.setBackground(gd);

        // Numbering follows list position, so position 0 shows "1", and in a filtered list the
        // numbers restart from 1.
        txtNumber.setText(position + 1 + "");
        return row;
    }
}
