/*
 * Watches connectivity-change broadcasts and, once a network is up, either schedules a fresh start
 * of the push service or tells it to resume. The constructor stores the context and takes the
 * ConnectivityManager from it, so an instance must be built with a context before it is
 * registered. If LpmBaseService reports STATUS_NONE, an alarm starts the registered service class
 * 500 ms later. If it reports STATUS_RECONNECT, networkReconnected() is called instead. A lost
 * connection is only logged.
 */
package com.gardarel.lpm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;

import com.lpp.client.util.Logger;
import com.gardarel.lpm.common.LpmMessaging;

public class LpmReceiver extends BroadcastReceiver {
	
	public final static String ACTION_START_SERVICE = "com.gardarel.lpm.START.SERVICE";

	private ConnectivityManager connectivityManager = null;
	
	/**
	 * Static, so each new receiver replaces the context for all instances.
	 */
	private static Context appContext = null;
	
	public LpmReceiver(Context receiverContext) {
		super();
		appContext = receiverContext;
		connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
		
			Logger.writeLog("---------- CONNECTIVITY_ACTION -----------", 1);
			
			boolean bConnected = true;
			
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			
			// A null NetworkInfo means there is no active network at all.
			if(networkInfo == null || !networkInfo.isConnected())
				bConnected = false;
			
			if (bConnected) {
				
				Logger.writeLog("networkInfo.getTypeName() : " + networkInfo.getTypeName(), 1);
				Logger.writeLog("networkInfo.getState() : " + networkInfo.getState(), 1);
				
				Logger.writeLog("getLpmStatus() : " + LpmBaseService.getLpmStatus(), 1);
				
				if(LpmBaseService.getLpmStatus() == LpmMessaging.STATUS_NONE)
				{
					if(LpmBaseService.getServiceClass() != null)
					{
						Logger.writeLog("getReceiverClass() : " + LpmBaseService.getServiceClass().getName(), 1);
						
						// With request code 0 and no flags, repeated broadcasts reuse one
						// PendingIntent, so each set() below replaces any alarm still pending
						// instead of adding another.
						PendingIntent pi  = PendingIntent.getService(context, 0, new Intent(context, LpmBaseService.getServiceClass()), 0);
				          
						long firstTime =SystemClock.elapsedRealtime();
				        firstTime += 500;
				          
						AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

						// Uses elapsed time, so clock changes don't shift the 500 ms delay.
						am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,firstTime, pi);
					}
					else
					{
						Logger.writeLog("!!!! User not set registerRestartAlarm() !!!!!", 3);
					}
				}
				else if(LpmBaseService.getLpmStatus() == LpmMessaging.STATUS_RECONNECT)
				{
					LpmBaseService.networkReconnected();
				}
				
				
			} else {
				Logger.writeLog("network disconnected", 1);
				
				
			}
		}
		
		
	}

}
