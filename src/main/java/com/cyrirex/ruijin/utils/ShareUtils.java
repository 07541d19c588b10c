/*
 * Stores and reads ints in the private preferences file named config. PutInt writes with commit,
 * so the value is on disk when it returns.
 */
package com.cyrirex.ruijin.utils;

import android.content.Context;

/**
 * Numbers kept in the "config" preferences.
 */
public class ShareUtils {

	public static void PutInt(Context context, String key, int value) {
		context.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE)
				.getInt(key, defValue);
	}
}
