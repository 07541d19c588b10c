// Stand-in for the Umeng social SDK's com.umeng.socialize.utils.Log (the SDK cannot be had):
// writes to Android's log.
package com.umeng.socialize.utils;

public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
