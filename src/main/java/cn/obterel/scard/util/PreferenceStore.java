/*
 * Stores string values in the app's own private preferences file named scard, kept apart from the
 * default preferences that PrefUtils uses; writes and removals commit before returning.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 程序变量的存储类：一个 SharedPreferences 文件，没有的键返回 null。
 */
public class PreferenceStore {
	private final SharedPreferences preferences;

	public PreferenceStore(Context context) {
		preferences = context.getSharedPreferences("scard", Context.MODE_PRIVATE);
	}

	public void saveString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}
}
