/*
 * Started by MyReceiver, onStart builds a notification whose tap reopens MainActivity and posts it
 * under one fixed id.
 */
package com.garvalix.urdutarjuma;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Random;

/**
 * Service that only posts the "Quran" reminder each time it is started, then stops. It cannot be
 * bound.
 */
public class MyAlarmService extends Service
{
   private NotificationManager mManager;
   Random random = new Random();
   boolean check=false;

   @SuppressWarnings("static-access")
@Override
   public IBinder onBind(Intent arg0)
   {
      return null;
   }

   @Override
   public void onCreate()
   {
      super.onCreate();
   
   }

  
   @SuppressWarnings("deprecation")
public void onStart(Intent intent, int startId)
   {
	  
      super.onStart(intent, startId);

     
	  mManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    
    Intent main_activity = new Intent(getApplicationContext(), MainActivity.class);

    Notification not = new Notification(R.drawable.ic_launcher, "Quran", System.currentTimeMillis());

    // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity and drops the activities
    // above it instead of stacking a new copy.
    main_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    // FLAG_UPDATE_CURRENT with request code 0 keeps a single PendingIntent and updates it on each
    // start.
    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, main_activity, PendingIntent.FLAG_UPDATE_CURRENT);

    not.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

    Notification.Builder builder = new Notification.Builder(getApplicationContext());
    builder.setAutoCancel(true);
    builder.setContentTitle("Quran");
    builder.setContentText("Listen to Quran Recitation and Translation");
    builder.setSmallIcon(R.drawable.ic_launcher);
    builder.setContentIntent(pendingIntent);
    builder.build();
    Notification myNotication = builder.getNotification();
    // The fixed id 666 makes each reminder replace the previous one rather than add another.
    mManager.notify(666, myNotication);
    // Passing startId stops the service only if no newer start request has arrived since.
    stopSelf(startId);
   }
}
