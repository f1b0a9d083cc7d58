/*
 * Plain holder for two strings, a text and an index, with a getter and a setter for each.
 */
package com.garvalix.urdutarjuma;

public class Surah {

	String _text1;
	String _index;
	 

	public String get_index() {
		return _index;
	}

	public void set_index(String index) {
		this._index = index;
	}
	
	public String get_text1() {
		return _text1;
	}

	public void set_text1(String text1) {
		this._text1 = text1;
	}
	
}
