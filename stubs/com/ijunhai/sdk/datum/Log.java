package com.ijunhai.sdk.datum;

/**
 * Stand-in for the channel SDK's data log: it writes to android.util.Log.
 */
public class Log {
	public static void e(String msg) {
		android.util.Log.e("datum", msg);
	}
}
