/*
 * Holds one record of text values behind plain getter and setter pairs that do no checking or
 * conversion. Every scalar value, numeric ones included, is stored as a String, and each field
 * stays null until its setter is called. Fields ending in "quran" sit beside similar unsuffixed
 * ones such as surah_number, and the two sets are independent: setting one never changes the
 * other. The only state that is not a String is a list of Surah objects, held by reference.
 */
package com.garvalix.urdutarjuma;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets an instance be written with Java object serialization. This only
 * succeeds when the Surah objects in the list are serializable as well, since the ArrayList
 * serializes its elements.
 */
public class Word implements Serializable {

    /**
     * Fields have package-private access, so classes in this package can read or write them
     * directly and skip the accessors below.
     */
    String translation_ayat;

    public String gettranslation_ayat(){
        return translation_ayat;
    }

    public void settranslation_ayat(String translation){
        this.translation_ayat = translation;
    }
    /**
     * Title is capitalized, so setTitle can assign it without this; its parameter, title, differs
     * only by case.
     */
    String Title, ejuz, symbol;
    public String getEjuz() {
        return ejuz;
    }

    public void setEjuz(String ejuz) {
        this.ejuz = ejuz;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
    /**
     * Stays null until setList is called, so callers of getList must handle a null result.
     */
    ArrayList<Surah> list = null;

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it are visible
     * through this object.
     */
    public ArrayList<Surah> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here too.
     */
    public void setList(ArrayList<Surah> list) {
        this.list = list;
    }

    /**
     * is_fav is held as a String rather than a boolean; which values mean a favourite is up to the
     * code that sets it.
     */
    String is_fav, _index, _name;

    public String getIs_fav() {
        return is_fav;
    }

    public String get_index() {
        return _index;
    }

    public void set_index(String index) {
        this._index = index;
    }
    public String get_name() {
        return _name;
    }

    public void set_name(String name) {
        this._name = name;
    }

    public void setIs_fav(String is_fav) {
        this.is_fav = is_fav;
    }

    /**
     * surah_numberquran and surah_number below are separate fields, so a value set through one
     * setter is not returned by the other getter.
     */
    String idquran;
    public String getIdquran() {
        return idquran;
    }

    public void setIdquran(String idquran) {
        this.idquran = idquran;
    }
    String surah_numberquran;
    public String getSurah_numberquran() {
        return surah_numberquran;
    }

    public void setSurah_numberquran(String surah_numberquran) {
        this.surah_numberquran = surah_numberquran;
    }
    String surah_ayatquran;
    public String getSurah_ayatquran() {
        return surah_ayatquran;
    }

    public void setSurah_ayatquran(String surah_ayatquran) {
        this.surah_ayatquran = surah_ayatquran;
    }
    String arabic_ayatquran;
    public String getArabic_ayatquran() {
        return arabic_ayatquran;
    }

    public void setArabic_ayatquran(String arabic_ayatquran) {
        this.arabic_ayatquran = arabic_ayatquran;
    }
    String quran_transliterationquran;
    public String getQuran_transliterationquran() {
        return quran_transliterationquran;
    }

    public void setQuran_transliterationquran(String quran_transliterationquran) {
        this.quran_transliterationquran = quran_transliterationquran;
    }
    String urdu_ayatquran;
    String surah_namequran;
    public String getSurah_namequran() {
        return surah_namequran;
    }

    public void setSurah_namequran(String surah_namequran) {
        this.surah_namequran = surah_namequran;
    }
    String enam_surahquran;
    public String getEnam_surahquran() {
        return enam_surahquran;
    }

    public void setEnam_surahquran(String enam_surahquran) {
        this.enam_surahquran = enam_surahquran;
    }
    String ayat_numberquran;
    public String getAyat_numberquran() {
        return ayat_numberquran;
    }

    public void setAyat_numberquran(String ayat_numberquran) {
        this.ayat_numberquran = ayat_numberquran;
    }
    String juz_numberquran;
public String getJuz_numberquran(){
    return juz_numberquran;
}

   public void setJuz_numberquran(String juz_numberquran){
        this.juz_numberquran = juz_numberquran;
   }

    String juz_namequran;
    public String getJuz_namequran() {
        return juz_namequran;
    }

    public void setJuz_namequran(String juz_namequran) {
        this.juz_namequran = juz_namequran;
    }
    String mp3_filequran;
    public String getMp3_filequran() {
        return mp3_filequran;
    }

    public void setMp3_filequran(String mp3_filequran) {
        this.mp3_filequran = mp3_filequran;
    }
    String sajdah_ayatsquran;
    public String getSajdah_ayatsquran() {
        return sajdah_ayatsquran;
    }

    public void setSajdah_ayatsquran(String sajdah_ayatsquran) {
        this.sajdah_ayatsquran = sajdah_ayatsquran;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared after its accessors; where a field sits in a Java class has no effect on behaviour.
     */
    String id;

    public String getSurah_number() {
        return surah_number;
    }

    public void setSurah_number(String surah_number) {
        this.surah_number = surah_number;
    }

    String surah_number;

    public String getNumber_of_ayat() {
        return number_of_ayat;
    }

    public void setNumber_of_ayat(String number_of_ayat) {
        this.number_of_ayat = number_of_ayat;
    }

    /**
     * Stored as text, so code that needs the count must parse it. For example,
     * Integer.parseInt("7") gives 7, while a null or non-numeric value throws
     * NumberFormatException at that point.
     */
    String number_of_ayat;

    public String getStarting_ayat() {
        return starting_ayat;
    }

    public void setStarting_ayat(String starting_ayat) {
        this.starting_ayat = starting_ayat;
    }

    String starting_ayat;

    public String getSurah_name() {
        return surah_name;
    }

    public void setSurah_name(String surah_name) {
        this.surah_name = surah_name;
    }

    String surah_name;

    public String getEname_surah() {
        return ename_surah;
    }

    public void setEname_surah(String ename_surah) {
        this.ename_surah = ename_surah;
    }

    String ename_surah;

    public String getMeanings() {
        return meanings;
    }

    public void setMeanings(String meanings) {
        this.meanings = meanings;
    }

    String meanings;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    String type;
    public String get_order() {
        return _order;
    }

    public void set_order(String order) {
        this._order = order;
    }
/**
 * Held as a String, so comparing two values as text orders "10" before "9"; numeric ordering needs
 * the value parsed first.
 */
String _order;

    public String getRuku() {
        return ruku;
    }

    public void setRuku(String ruku) {
        this.ruku = ruku;
    }

    /**
     * ruku follows the same rule as the other fields: it is null until set, and any text is
     * accepted unchecked.
     */
    String ruku;

}
