/*
 * Stand-in for the LPC, the push client service (outside code that can't be had here). For now it
 * only exists, so that the library compiles.
 */
package com.lpp.client.controlmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LppControlService extends Service {
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
