/*
 * Holds a shared log tag and a debug switch that is on.
 */
package com.gardarel.lpm.common;

public class LpmConfig {
	public final static String TAG = "LightPushApp";
	public final static boolean DEBUG = true;
}
