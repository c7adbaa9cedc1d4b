/*
 * Static helpers for EXIF rotation and bitmap rotation, activity launching, date comparison,
 * toasts, network status, XML character filtering, timestamps and a name check. The methods work
 * on their own, except that containsValidChar and removeInvalidChars both test characters through
 * isValidXmlChar. removeInvalidChars also runs containsValidChar first.
 */
package cn.obterel.scard.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class CommonUtils {

	/** 读取图片EXIF信息中的旋转角度 */
	public static int getExifRotation(String fileName) {
		// Stays 0 when the file can't be read or the tag is missing (default 1), normal or any
		// other value, so callers only ever get 0, 90, 180 or 270.
		int jpegOrientation = 0;
		try {
			ExifInterface exif = new ExifInterface(fileName);
			switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				jpegOrientation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				jpegOrientation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				jpegOrientation = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return jpegOrientation;
	}

	/**
	 * 旋转图片
	 */
	public static Bitmap rotateBitmap(Bitmap b, int degrees) {

		// A null bitmap comes back as null. Otherwise a new bitmap covering the full source is
		// built through the matrix, so its bounds follow the rotation: a 100x50 bitmap turned 90
		// gives 50x100.
		if (b != null) {

			Matrix m = new Matrix();

			m.postRotate(degrees);

			b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m,
					true);

		}

		return b;

	}

	

	/** 启动一个activity */
	public static void launchActivity(Context context, Class<?> act) {
		Intent intent = new Intent();
		intent.setClass(context, act);
		context.startActivity(intent);
	}

	/** @param bundle 通过bundle 传参数 来启动 activity */
	public static void launchActivityWithExtras(Context context,
			Class<?> activity, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(context, activity);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	/** 时间的比较 */
	public static int compareDates(String s, String e) {
		// Only the day counts. A later first date gives 1 and an earlier one gives -1. A parse
		// failure on either string also gives 0, the same as equal dates.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date1 = format.parse(s);
			Date date2 = format.parse(e);
			if (date1.getTime() > date2.getTime()) {
				return 1;
			} else if (date1.getTime() < date2.getTime()) {
				return -1;
			}
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/** 显示提示信息 */

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, 1000).show();
	}

	private static boolean isValidXmlChar(char c) {
		return ((c == 0x9) || (c == 0xA) || (c == 0xD)
				|| ((c >= 0x20) && (c <= 0xD7FF))
				|| ((c >= 0xE000) && (c <= 0xFFFD)) || ((c >= 0x10000) && (c <= 0x10FFFF)));
	}

	public static boolean isNetworkConnected(Activity act) {
		/**
		 * 判断是否连接上网络
		 */
		ConnectivityManager cwjManager = (ConnectivityManager) act
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device without a mobile radio (a Wi-Fi only tablet) has no mobile network info.
		NetworkInfo mobile = cwjManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State mobNetInfo = mobile != null ? mobile.getState() : null;
		NetworkInfo.State wifiNetInfo = cwjManager.getNetworkInfo(
				ConnectivityManager.TYPE_WIFI).getState();

		// CONNECTING counts as well, so true can come before the link is usable.
		if (mobNetInfo == NetworkInfo.State.CONNECTED || mobNetInfo == NetworkInfo.State.CONNECTING
				|| wifiNetInfo == NetworkInfo.State.CONNECTED
				|| wifiNetInfo == NetworkInfo.State.CONNECTING) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字符串中是否含有合适xml的字符
	 */
	public static boolean containsValidChar(String dirty) {
		boolean containsValid = false;
		// Stops at the first valid character; an empty string gives false.
		int sz = dirty.length();
		for (int i = 0; i < sz; i++) {
			char c = dirty.charAt(i);
			if (isValidXmlChar(c)) {
				containsValid = true;
				break;
			}
		}
		return containsValid;
	}

	/**
	 * 获取当前时间
	 */
	public static String getTimestamp() {
		Date date = new Date();
		// Gives 14 digits, year down to seconds, in the default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
		return df.format(date);
	}

	/**
	 * 在末尾追加空格后去掉不合适xml的字符
	 */
	public static String removeInvalidChars(String dirty) {
		// The added space is itself a valid character, so the returned text always ends with it.
		dirty = dirty + " ";

		if (containsValidChar(dirty)) {
			StringBuilder out = null;
			int sz = dirty.length();
			for (int i = 0; i < sz; i++) {
				char c = dirty.charAt(i);

				if (isValidXmlChar(c)) {

					if (out == null) {
						out = new StringBuilder(dirty.length());
					}
					out.append(c);
				}
			}
			// If nothing was dropped, out is as long as the padded input and that string is
			// returned as is. Example: "ab" followed by a U+0001 control character becomes "ab ".
			return out == null ? dirty : out.length() == sz ? dirty : out
					.toString();
		} else {
			return dirty;
		}

	}

	public static boolean isValidName(final String name) {
		// The class may repeat zero times, so an empty name matches.
		final String pattern = "^[\u04bb-\ufffd0-9a-zA-Z_-]{0,}$";
		final Pattern p = Pattern.compile(pattern);
		return p.matcher(name).matches();
	}

}
