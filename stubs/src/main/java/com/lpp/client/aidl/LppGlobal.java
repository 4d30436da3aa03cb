/*
 * Stand-in for the LPC's constants (outside code that can't be had here): only the member the
 * library uses.
 */
package com.lpp.client.aidl;

public class LppGlobal {
	
	/**
	 * Where files go when the app names no folder; a service id and a separator are appended.
	 */
	public final static String DEFAULT_FILE_PATH = "/sdcard/lpp/";
}
