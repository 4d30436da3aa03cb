/*
 * Reports the kind of network the device is on as one int, taken from the active network's type,
 * so a caller can tell offline from online without handling NetworkInfo itself.
 */
package com.gardarel.lpm.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LpmUtils {
	
	/**
	 * ConnectivityManager.TYPE_NONE: no connected network type (TYPE_MOBILE is 0) has this value.
	 */
	public final static int TYPE_NOT_CONNECTED = -1;
	
	/**
	 * Returns the ConnectivityManager type of the active network, or TYPE_NOT_CONNECTED when
	 * there is none or it is not connected.
	 */
	public int getConnectivityStatus(Context context) {
		// The service is looked up on every call and nothing is cached; context must not be null.
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		
		if(networkInfo == null || !networkInfo.isConnected())
			return TYPE_NOT_CONNECTED;
		
		return networkInfo.getType();
	}
}
