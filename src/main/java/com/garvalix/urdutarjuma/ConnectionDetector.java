package com.garvalix.urdutarjuma;

import android.content.Context;

/**
 * Answers whether a connection is up, through Util.isNetworkAvailable.
 */
public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		return Util.isNetworkAvailable(_context);
	}
}
