/*
 * Relays an alarm broadcast to MyAlarmService by copying the Word and Meaning extras onto the
 * service intent; either extra is null if the broadcast lacked it.
 */
package com.garvalix.urdutarjuma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver
{
   @Override
   public void onReceive(Context context, Intent intent)
   {
	   
      
      String strWord = intent.getStringExtra("Word");
      String strMeaning = intent.getStringExtra("Meaning");

      Intent myIntent = new Intent(context, MyAlarmService.class);
      
      myIntent.putExtra("Word", strWord);
      myIntent.putExtra("Meaning", strMeaning);
      context.startService(myIntent);   }
}
