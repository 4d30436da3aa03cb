/*
 * Stand-in for the LPC's logger (outside code that can't be had here): only the member the
 * library calls, onto android.util.Log.
 */
package com.lpp.client.util;

import android.util.Log;

public class Logger {
	
	private final static String TAG = "LightPushApp";
	
	/**
	 * @param level 1 debug, 2 info, 3 warning, 4 error
	 */
	public static void writeLog(String message, int level) {
		switch(level) {
		case 1:
			Log.d(TAG, message);
			break;
		case 2:
			Log.i(TAG, message);
			break;
		case 3:
			Log.w(TAG, message);
			break;
		default:
			Log.e(TAG, message);
			break;
		}
	}
}
