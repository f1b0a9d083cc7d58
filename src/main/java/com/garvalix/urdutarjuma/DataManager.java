/*
 * Reads the bundled SQLite Quran database into lists of Word objects for the screens, and sets or
 * clears the favourite flag on ayah rows. The constructor prepares the database through
 * DataBaseHelper and keeps one readable handle in db, which every query uses; the two favourite
 * updates go through the helper's writable database instead. Each getter runs one query, walks the
 * cursor from the first row to the last, copies named columns into a new Word per row, closes the
 * cursor and returns the list. The list is empty rather than null when nothing matches. Surah
 * lists come from tblSurah, ayah and juz lists from tblQuran, and stop signs from tblStopSings.
 */
package com.garvalix.urdutarjuma;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class DataManager {



    /**
     * Shared by getAllSurahSearchData and getAllSajdahs(String). Each call to either closes its
     * cursor once the rows are read, as every getter here does.
     */
    Cursor cur=null;
    /**
     * The constructor prepares the database through this helper, and Favourite and UnFavourite ask
     * it for a writable handle.
     */
    DataBaseHelper myDbHelper;
    /**
     * Readable handle taken once in the constructor and reused by every rawQuery below; nothing in
     * this class closes it.
     */
    SQLiteDatabase db;


    public DataManager(Context contex)
    {
        // createDataBase is called before openDataBase, and both run before the readable handle is
        // requested on the last line.
        myDbHelper = new DataBaseHelper(contex);
        myDbHelper.createDataBase();
        try
        {
            myDbHelper.openDataBase();
        }catch(SQLException sqle)
        {
            // A SQLException from opening is only printed, so construction still goes on to
            // request the readable database.
            sqle.printStackTrace();
        }
        db = myDbHelper.getReadableDatabase();
    }


    /**
     * Returns one Word per tblSurah row, in whatever order SQLite yields, because there is no
     * ORDER BY. Only the surah fields, id through ruku, are set; the ayah fields of each Word stay
     * unset.
     */
    public List<Word> getAllSurah()
    {
        Cursor c = db.rawQuery("select * from tblSurah", null);
        List<Word> itemListData = new ArrayList<Word>();
        // With zero rows the loop is skipped and an empty list is returned. The do-while reads the
        // current row before calling moveToNext, so a one-row result still gives one Word.
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    // Columns are found by name on every row, so their position in the table does
                    // not matter. Numeric columns are read with getString, so Word holds them as
                    // text, for example "2".
                    word.id = c.getString(c.getColumnIndex("id"));
                    word.surah_number = c.getString(c.getColumnIndex("surah_number"));
                    word.number_of_ayat = c.getString(c.getColumnIndex("number_of_ayat"));
                    word.starting_ayat = c.getString(c.getColumnIndex("starting_ayat"));
                    word.surah_name = c.getString(c.getColumnIndex("surah_name"));
                    word.ename_surah= c.getString(c.getColumnIndex("ename_surah"));
                    word.meanings= c.getString(c.getColumnIndex("meanings"));
                    word.type= c.getString(c.getColumnIndex("type"));
                    word._order= c.getString(c.getColumnIndex("_order"));
                    word.ruku= c.getString(c.getColumnIndex("ruku"));

                    itemListData.add(word);
                } while (c.moveToNext() );
            }
        // The cursor is closed before returning. The Words hold only the strings copied out, so
        // the list stays usable afterwards.
        c.close();
        return itemListData;

    }
    /**
     * Returns every ayah of one surah from tblQuran, sorted by ayah, and fills the ayah fields of
     * Word rather than the surah fields.
     */
    public List<Word> getAllQuaran(String surah_number)
    {
        // surah_number is joined into the SQL without quotes, so it is expected to be a numeric
        // string: "2" gives WHERE surah_number = 2.
        String selectQuery = "SELECT * FROM tblQuran WHERE surah_number = "+surah_number+" Order by surah_number,surah_ayat";
        Cursor   c = db.rawQuery(selectQuery, null);
        List<Word> itemListDataquran = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.idquran = c.getString(c.getColumnIndex("id"));
                    word.surah_numberquran = c.getString(c.getColumnIndex("surah_number"));
                    word.surah_ayatquran = c.getString(c.getColumnIndex("surah_ayat"));
                    word.arabic_ayatquran = c.getString(c.getColumnIndex("arabic_ayat"));
                    word.quran_transliterationquran= c.getString(c.getColumnIndex("quran_transliteration"));
                    word.surah_namequran= c.getString(c.getColumnIndex("surah_name"));
                    word.enam_surahquran= c.getString(c.getColumnIndex("ename_surah"));
                    word.ayat_numberquran= c.getString(c.getColumnIndex("ayat_number"));
                    word.juz_numberquran= c.getString(c.getColumnIndex("juz_number"));
                    word.juz_namequran= c.getString(c.getColumnIndex("juz_name"));
                    word.translation_ayat= c.getString(c.getColumnIndex("translation_ayat"));
                    word.mp3_filequran= c.getString(c.getColumnIndex("mp3_file"));
                    word.sajdah_ayatsquran= c.getString(c.getColumnIndex("sajdah_ayats"));
                    word.is_fav= c.getString(c.getColumnIndex("is_fav"));
                    // A NULL is_fav is turned into "0", so callers can compare strings without a
                    // null check. A row cleared by UnFavourite holds '' rather than NULL and comes
                    // back as "".
                    if (word.is_fav == null)
                    {
                        word.is_fav = "0";
                    }
                    itemListDataquran.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return itemListDataquran;

    }

    /**
     * Substring search on the English surah name. For example, str "al" is bound as "%al%", so any
     * name containing "al" matches, and SQLite's LIKE ignores ASCII case. Because str is a bound
     * argument, quotes in it are matched literally, but % and _ still act as wildcards.
     */
    public List<Word> getAllSurahSearchData(String str)
    {

        // The cursor goes into the shared cur field rather than a local variable.
        cur = db.rawQuery("SELECT * FROM tblSurah WHERE ename_surah Like ?", new String[]{"%"+str+"%"});
        List<Word> itemListData1 = new ArrayList<Word>();
        if (cur.getCount() != 0)
            if ( cur.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.id = cur.getString(cur.getColumnIndex("id"));
                    word.surah_number = cur.getString(cur.getColumnIndex("surah_number"));
                    word.number_of_ayat = cur.getString(cur.getColumnIndex("number_of_ayat"));
                    word.starting_ayat = cur.getString(cur.getColumnIndex("starting_ayat"));
                    word.surah_name = cur.getString(cur.getColumnIndex("surah_name"));
                    word.ename_surah= cur.getString(cur.getColumnIndex("ename_surah"));
                    word.meanings= cur.getString(cur.getColumnIndex("meanings"));
                    word.type= cur.getString(cur.getColumnIndex("type"));
                    word._order= cur.getString(cur.getColumnIndex("_order"));
                    word.ruku= cur.getString(cur.getColumnIndex("ruku"));

                    itemListData1.add(word);
                } while (cur.moveToNext() );
            }
        cur.close();
        return itemListData1;
    }

    /**
     * Lists each distinct juz_name/ejuz pair once. Rows with an empty juz_name are excluded, and
     * so are rows with a NULL juz_name, because NULL <> '' is not true in SQL. There is no ORDER
     * BY, and only the two juz fields of each Word are set.
     */
    public List<Word> getJuzname()
    {
        String selectQuery = "SELECT DISTINCT juz_name,ejuz FROM tblQuran where  juz_name <> '';";
        Cursor   c = db.rawQuery(selectQuery, null);
        List<Word> JuzName = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.juz_namequran= c.getString(c.getColumnIndex("juz_name"));
                    word.ejuz= c.getString(c.getColumnIndex("ejuz"));
                    JuzName.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return JuzName;
    }


    /**
     * Prefix match on juz_name: Name "Ab" is bound as "Ab%" and matches any juz name that starts
     * with Ab. Results are sorted by surah and then ayah.
     */
    public List<Word> getAllJuzData(String Name)
    {
        String selectQuery = "SELECT * FROM tblQuran WHERE juz_name Like ? Order by surah_number,surah_ayat";
        Cursor  c = db.rawQuery(selectQuery, new String[]{Name+"%"});
        List<Word> itemListDataquran = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.idquran = c.getString(c.getColumnIndex("id"));
                    word.surah_numberquran = c.getString(c.getColumnIndex("surah_number"));
                    word.surah_ayatquran = c.getString(c.getColumnIndex("surah_ayat"));
                    word.arabic_ayatquran = c.getString(c.getColumnIndex("arabic_ayat"));
                    word.quran_transliterationquran= c.getString(c.getColumnIndex("quran_transliteration"));
                    word.surah_namequran= c.getString(c.getColumnIndex("surah_name"));
                    word.enam_surahquran= c.getString(c.getColumnIndex("ename_surah"));
                    word.ayat_numberquran= c.getString(c.getColumnIndex("ayat_number"));
                    word.juz_numberquran= c.getString(c.getColumnIndex("juz_number"));
                    word.juz_namequran= c.getString(c.getColumnIndex("juz_name"));
                    word.mp3_filequran= c.getString(c.getColumnIndex("mp3_file"));
                    word.sajdah_ayatsquran= c.getString(c.getColumnIndex("sajdah_ayats"));
                    word.translation_ayat= c.getString(c.getColumnIndex("translation_ayat"));
                    // Unlike getAllQuaran, this reader also fills ejuz on each ayah.
                    word.ejuz= c.getString(c.getColumnIndex("ejuz"));
                    word.is_fav= c.getString(c.getColumnIndex("is_fav"));
                    if (word.is_fav == null)
                    {
                        word.is_fav = "0";
                    }
                    itemListDataquran.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return itemListDataquran;
    }

    /**
     * Substring match on either the juz name or ejuz, with both placeholders bound to the same
     * "%str%" pattern.
     */
    public List<Word> getAllJuzSearchData(String str)
    {
        String selectQuery = "SELECT * FROM tblQuran WHERE juz_name Like ? or ejuz Like ? ";
        // There is no DISTINCT, so one juz comes back once for each matching ayah row. Only the
        // two juz fields of each Word are filled.
        Cursor c = db.rawQuery(selectQuery, new String[]{"%"+str+"%", "%"+str+"%"});
        List<Word> itemListData2 = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.juz_namequran= c.getString(c.getColumnIndex("juz_name"));
                    word.ejuz= c.getString(c.getColumnIndex("ejuz"));

                    itemListData2.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return itemListData2;
    }

    /**
     * Reads the same tblSurah columns, in the same way, as getAllSurah.
     */
    public List<Word> getAllSurah1()
    {
        Cursor c = db.rawQuery("select * from tblSurah", null);
        List<Word> itemListData = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.id = c.getString(c.getColumnIndex("id"));
                    word.surah_number = c.getString(c.getColumnIndex("surah_number"));
                    word.number_of_ayat = c.getString(c.getColumnIndex("number_of_ayat"));
                    word.starting_ayat = c.getString(c.getColumnIndex("starting_ayat"));
                    word.surah_name = c.getString(c.getColumnIndex("surah_name"));
                    word.ename_surah= c.getString(c.getColumnIndex("ename_surah"));
                    word.meanings= c.getString(c.getColumnIndex("meanings"));
                    word.type= c.getString(c.getColumnIndex("type"));
                    word._order= c.getString(c.getColumnIndex("_order"));
                    word.ruku= c.getString(c.getColumnIndex("ruku"));

                    itemListData.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return itemListData;

    }
    /**
     * Returns the whole of tblQuran in surah/ayah order. Unlike the other ayah readers, it does
     * not set juz_namequran.
     */
    public List<Word> getAllJuz1()
    {
        String selectQuery = "SELECT * FROM tblQuran Order by surah_number,surah_ayat";
        Cursor    c = db.rawQuery(selectQuery, null);
        List<Word> itemListDataquran = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.idquran = c.getString(c.getColumnIndex("id"));
                    word.surah_numberquran = c.getString(c.getColumnIndex("surah_number"));
                    word.surah_ayatquran = c.getString(c.getColumnIndex("surah_ayat"));
                    word.arabic_ayatquran = c.getString(c.getColumnIndex("arabic_ayat"));
                    word.quran_transliterationquran= c.getString(c.getColumnIndex("quran_transliteration"));
                    word.surah_namequran= c.getString(c.getColumnIndex("surah_name"));
                    word.enam_surahquran= c.getString(c.getColumnIndex("ename_surah"));
                    word.ayat_numberquran= c.getString(c.getColumnIndex("ayat_number"));
                    word.juz_numberquran= c.getString(c.getColumnIndex("juz_number"));
                    word.translation_ayat= c.getString(c.getColumnIndex("translation_ayat"));
                    word.mp3_filequran= c.getString(c.getColumnIndex("mp3_file"));
                    word.sajdah_ayatsquran= c.getString(c.getColumnIndex("sajdah_ayats"));
                    word.is_fav= c.getString(c.getColumnIndex("is_fav"));
                    if (word.is_fav == null)
                    {
                        word.is_fav = "0";
                    }
                    itemListDataquran.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return itemListDataquran;
    }


    /**
     * Marks the ayah row with this id as a favourite by storing the text '1', which is what
     * getAllFavourite selects on. The write goes through the helper's writable database, not
     * through db.
     */
    public void Favourite(int Id)
    {
        String update = "UPDATE tblQuran SET is_fav='1' WHERE id="+Id;
        myDbHelper.getWritableDatabase().execSQL(update);
    }


    /**
     * Clears the flag to an empty string rather than NULL. The row then drops out of
     * getAllFavourite, and the ayah readers return its is_fav as "" instead of their "0" default.
     */
    public void UnFavourite(int FavId)
    {
        String qry = "UPDATE tblQuran SET is_fav='' WHERE id="+FavId;
        myDbHelper.getWritableDatabase().execSQL(qry);
    }

    /**
     * Favourite ayahs in surah/ayah order, chosen by is_fav=1, which matches rows written by
     * Favourite.
     */
    public List<Word> getAllFavourite()
    {
        String selectQuery = "select * from tblQuran where is_fav=1  Order by surah_number,surah_ayat;";
        Cursor c = db.rawQuery(selectQuery, null);
        List<Word>  itemListDataquran = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.idquran = c.getString(c.getColumnIndex("id"));
                    word.surah_numberquran = c.getString(c.getColumnIndex("surah_number"));
                    word.surah_ayatquran = c.getString(c.getColumnIndex("surah_ayat"));
                    word.arabic_ayatquran = c.getString(c.getColumnIndex("arabic_ayat"));
                    word.quran_transliterationquran= c.getString(c.getColumnIndex("quran_transliteration"));
                    word.surah_namequran= c.getString(c.getColumnIndex("surah_name"));
                    word.enam_surahquran= c.getString(c.getColumnIndex("ename_surah"));
                    word.ayat_numberquran= c.getString(c.getColumnIndex("ayat_number"));
                    word.juz_numberquran= c.getString(c.getColumnIndex("juz_number"));
                    word.juz_namequran= c.getString(c.getColumnIndex("juz_name"));
                    word.translation_ayat= c.getString(c.getColumnIndex("translation_ayat"));
                    word.mp3_filequran= c.getString(c.getColumnIndex("mp3_file"));
                    word.sajdah_ayatsquran= c.getString(c.getColumnIndex("sajdah_ayats"));
                    word.is_fav= c.getString(c.getColumnIndex("is_fav"));
                    // Here a missing is_fav falls back to "1", where the other ayah readers use
                    // "0".
                    if (word.is_fav == null)
                    {
                        word.is_fav = "1";
                    }
                    itemListDataquran.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return itemListDataquran;
    }


    /**
     * Reads tblStopSings and fills only id, symbol and Title. The order is SQLite's row order,
     * because there is no ORDER BY.
     */
    public List<Word> getAllStopSignData()
    {
        String selectQuery="SELECT * FROM tblStopSings";
        Cursor c = db.rawQuery(selectQuery, null);
        List<Word> itemListStop=new ArrayList<Word>();
        Word wordsings;
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do{
                    wordsings=new Word();
                    wordsings.id=c.getString(c.getColumnIndex("id"));
                    wordsings.symbol=c.getString(c.getColumnIndex("symbol"));
                    wordsings.Title=c.getString(c.getColumnIndex("Title"));
                    itemListStop.add(wordsings);
                }while(c.moveToNext());
            }
        c.close();
        return itemListStop;
    }

    /**
     * Returns ayahs whose sajdah_ayats text starts with "Sajdah": "Sajdah 1" matches, "x Sajdah"
     * does not. The prefix is a fixed literal joined into the SQL, so no argument is bound.
     */
    public List<Word> getAllSajdahs()
    {
        String Sajdah = "Sajdah";
        String selectQuery = "SELECT * FROM tblQuran WHERE sajdah_ayats Like '"+Sajdah+"%' Order by surah_number,surah_ayat";
        Cursor c = db.rawQuery(selectQuery, null);
        List<Word> itemListDataquran = new ArrayList<Word>();
        if (c.getCount() != 0)
            if ( c.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.idquran = c.getString(c.getColumnIndex("id"));
                    word.surah_numberquran = c.getString(c.getColumnIndex("surah_number"));
                    word.surah_ayatquran = c.getString(c.getColumnIndex("surah_ayat"));
                    word.arabic_ayatquran = c.getString(c.getColumnIndex("arabic_ayat"));
                    word.quran_transliterationquran= c.getString(c.getColumnIndex("quran_transliteration"));
                    word.surah_namequran= c.getString(c.getColumnIndex("surah_name"));
                    word.enam_surahquran= c.getString(c.getColumnIndex("ename_surah"));
                    word.ayat_numberquran= c.getString(c.getColumnIndex("ayat_number"));
                    word.juz_numberquran= c.getString(c.getColumnIndex("juz_number"));
                    word.translation_ayat= c.getString(c.getColumnIndex("translation_ayat"));
                    word.juz_namequran= c.getString(c.getColumnIndex("juz_name"));
                    word.mp3_filequran= c.getString(c.getColumnIndex("mp3_file"));
                    word.sajdah_ayatsquran= c.getString(c.getColumnIndex("sajdah_ayats"));
                    word.is_fav= c.getString(c.getColumnIndex("is_fav"));
                    if (word.is_fav == null)
                    {
                        word.is_fav = "0";
                    }
                    itemListDataquran.add(word);
                } while (c.moveToNext() );
            }
        c.close();
        return itemListDataquran;
    }

    /**
     * This overload returns every ayah of the surah whose ename_surah equals SurahName exactly,
     * sorted by ayah. It uses = rather than LIKE, so spelling and spacing must match the stored
     * value.
     */
    public List<Word> getAllSajdahs(String SurahName)
    {
        String SajdahStr;
        try
        {
             SajdahStr= "SELECT * FROM tblQuran WHERE ename_surah = ?  Order by surah_number,surah_ayat";
             // String.valueOf turns a null SurahName into the text "null", so a string is always
             // bound.
             cur=db.rawQuery(SajdahStr,new String[]{String.valueOf(SurahName)});
        }
        catch (SQLiteException se)
        {
            // A SQLiteException from the query is logged under the tag sqlerror and not passed on
            // to the caller.
            Log.d("sqlerror", ""+se);
        }
        List<Word> itemListDataquran = new ArrayList<Word>();
        if (cur.getCount() != 0)
            if ( cur.moveToFirst() )
            {
                do
                {
                    Word word=new Word();
                    word.idquran = cur.getString(cur.getColumnIndex("id"));
                    word.surah_numberquran = cur.getString(cur.getColumnIndex("surah_number"));
                    word.surah_ayatquran = cur.getString(cur.getColumnIndex("surah_ayat"));
                    word.arabic_ayatquran = cur.getString(cur.getColumnIndex("arabic_ayat"));
                    word.quran_transliterationquran= cur.getString(cur.getColumnIndex("quran_transliteration"));
                    word.surah_namequran= cur.getString(cur.getColumnIndex("surah_name"));
                    word.enam_surahquran= cur.getString(cur.getColumnIndex("ename_surah"));
                    word.ayat_numberquran= cur.getString(cur.getColumnIndex("ayat_number"));
                    word.juz_numberquran= cur.getString(cur.getColumnIndex("juz_number"));
                    word.juz_namequran= cur.getString(cur.getColumnIndex("juz_name"));
                    word.translation_ayat= cur.getString(cur.getColumnIndex("translation_ayat"));
                    word.mp3_filequran= cur.getString(cur.getColumnIndex("mp3_file"));
                    word.sajdah_ayatsquran= cur.getString(cur.getColumnIndex("sajdah_ayats"));
                    word.is_fav= cur.getString(cur.getColumnIndex("is_fav"));
                    if (word.is_fav == null)
                    {
                        word.is_fav = "0";
                    }
                    itemListDataquran.add(word);
                } while (cur.moveToNext() );
            }
        cur.close();
        return itemListDataquran;
    }

}
