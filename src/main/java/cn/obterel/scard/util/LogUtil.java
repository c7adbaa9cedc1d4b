/*
 * Writes debug lines to Logcat under one tag; a null message is logged as "null".
 */
package cn.obterel.scard.util;

import android.util.Log;

/**
 * 调试日志。
 */
public class LogUtil {
	private static final String TAG = "SCard";

	public static void log(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}
}
