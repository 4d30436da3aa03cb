package com.gardarel.lpm;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lpp.client.util.Logger;

import java.util.Iterator;
import java.util.List;

public class LpmRegister {
	
	private static final String LOG_TAG = "LppRegistrar";


	/**
	 * Only checks that a context was given.
	 *
	 * @param appContext the context of the calling application.
	 * @return false if the context is null, true otherwise.
	 */
	
	public static boolean register(Context appContext) {

		// register only checks its argument; any non-null context gives true.
		if(appContext == null)
			return false;

		return true;
	}

	/**
	 * starts the LPPControlService if it isn't running.
	 *
	 * @param appContext the context of the calling activity.
	 * @return true if the service is running when this method returns.
	 */
	private static boolean startControlService(Context appContext) {

		// The component is resolved in the calling app's own package, so the control service must
		// be packaged in that app.
		String packageName = appContext.getApplicationInfo().packageName;

		// determine if the LPPControlService is running
		if (!isServiceRunning(appContext, "com.lpp.client.controlmanager")) {
			// start the LPPControlService if it doesn't
			final Intent serviceIntent = new Intent();
			serviceIntent.setComponent(
					new ComponentName(packageName, "com.lpp.client.controlmanager.LppControlService"));
			// startService returns null when no matching service component exists.
			if (appContext.startService(serviceIntent) == null) {
				Logger.writeLog("failed to start with " + serviceIntent, 4);
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Checks whether a service with the given class name is running.
	 * 
	 * @param appContext the context of the calling activity.
	 * @param className name of the class.
	 * @return true if the service is running.
	 */
	private static boolean isServiceRunning(Context appContext, String className) {
    	// Stays false on any exception, so a failed lookup reads as not running.
    	boolean bRet = false;
    	try {
        	ActivityManager activityManager = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
            // Integer.MAX_VALUE lifts the cap on the list. Since Android 8.0 the list holds only
            // the caller's own services.
            List<ActivityManager.RunningServiceInfo> listService = activityManager.getRunningServices(Integer.MAX_VALUE);
            Iterator<ActivityManager.RunningServiceInfo> iter = listService.iterator();
            while(iter.hasNext())
            {
            	String serviceName = iter.next().service.getClassName();
            	// Matches the exact class name and stops at the first hit.
            	if(serviceName.equals(className))
            	{
            		bRet = true;
            		break;
            	}
            }
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
        return bRet;
    }

	

}
