/*
 * Static helpers for tinting an icon white, checking connectivity, copying streams and picking a
 * random integer.
 */
package com.garvalix.urdutarjuma;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class Util {

	public static ColorFilter changeImageColor(ImageView icon) {
		// SRC_IN with white keeps each pixel's alpha and replaces its colour, so the icon's shape
		// turns solid white.
		ColorFilter filter = new PorterDuffColorFilter(Color.rgb(
				255, 255, 255), PorterDuff.Mode.SRC_IN);
		icon.setColorFilter(filter);
		return filter;
	}

	public static boolean isNetworkAvailable(Context context)
	  {
	    NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	    // Returns true only when an active network exists and reports connected;
	    // getActiveNetworkInfo returns null when there is no network at all.
	    return networkInfo != null && networkInfo.isConnected();
	  }
	public static void CopyStream(InputStream input, OutputStream output) throws IOException {
		try {
			// Copies in 1024-byte chunks until read returns -1; neither stream is closed here.
			byte[] buffer = new byte[1024];

			int bytesRead = 0;
			while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
				output.write(buffer, 0, bytesRead);
			}
		} catch (Exception ex) {
			// A failed read or write reaches the caller, so a truncated copy is not taken as whole.
			throw new IOException("Stream copy failed", ex);
		}
	}
	
	  public static int generateRandomNumberInRange(int intMin, int intMax) 
	    {
	        Random rn = new Random();
	        // Both ends are inclusive: min 1 and max 6 give a range of 6, nextInt yields 0 to 5,
	        // and adding 1 gives 1 to 6. If max is below min, the range is not positive and
	        // nextInt throws IllegalArgumentException.
	        int range = intMax - intMin + 1;
	        int xRandomNumber =  rn.nextInt(range) + intMin;
	        return xRandomNumber;
	    }
}
