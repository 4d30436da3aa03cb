/*
 * Stores and reads string, int and boolean values in one private SharedPreferences file, so every
 * caller shares the same store. Each setter opens the file, writes one key through an editor and
 * returns the result of commit(). Each getter reads the key back, using either the caller's
 * default or a fixed one: "" for strings, 0 for ints, false for booleans. Nothing is cached
 * between calls.
 */
package com.gardarel.lpm;

import android.content.Context;
import android.content.SharedPreferences;

public class LpmPreference {
	
	/**
	 * Every accessor opens this file name, so renaming it would leave values already saved under
	 * the old name unreachable.
	 */
	private final static String PREF_NAME = "com.gardarel.lpm";
	
	public final static String PREFKEY_USER_DEVICE_ID = "prefkey_user_device_id";
	public final static String PREFKEY_USER_TOKEN_ID = "prefkey_user_token_id";
	
	public final static String PREFKEY_PUSH_TYPE = "prefkey_push_type";
	public final static String PREFKEY_DATA_TYPE = "prefkey_data_type";
	
	public static boolean setString(Context context, String key, String value) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// commit() writes synchronously and returns false if the write fails, so callers can check
		// whether the value was saved.
		return editor.commit();
	}

	public static String getString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// A missing key reads back as "", so an unset value and a saved empty string look the same
		// to callers.
		return settings.getString(key, "");
	}
	
	public static String getString(Context context, String key, String defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return settings.getString(key, defaultValue);
	}

	public static boolean setInt(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	public static int getInt(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// Reading a key saved with a different type, such as a string, throws ClassCastException
		// instead of returning the default.
		return settings.getInt(key, 0);
	}

	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return settings.getInt(key, defaultValue);
	}

	public static boolean setBoolean(Context context, String key, boolean value) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}

	public static boolean getBoolean(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(key, false);
	}
	
	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return settings.getBoolean(key, defaultValue);
	}

}
