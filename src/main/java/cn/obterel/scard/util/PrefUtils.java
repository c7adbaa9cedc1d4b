/*
 * Static shortcuts over the default SharedPreferences: each call looks up the preferences for the
 * given context, and each put is its own edit that is committed before the method returns.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 读写默认 SharedPreferences 的工具方法。
 */
public class PrefUtils {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes to disk on the calling thread, so the value is stored once the call ends
		// but the call can block; its boolean result is not passed back.
		prefs(context).edit().putString(key, value).commit();
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static int getInt(Context context, String key, int defValue) {
		return prefs(context).getInt(key, defValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	/** 以 JSON 数组保存字符串列表 */
	public static void putStringList(Context context, String key, ArrayList<String> values) {
		// Gson stores the list as JSON text, so [a, b] becomes ["a","b"]; getString with the same
		// key returns that text.
		putString(context, key, new Gson().toJson(values));
	}
}
