/*
 * Small UI helpers: a minute-precision date string, a visible/gone toggle, a two-button confirm
 * dialog, the app's versionName and opening a URL in a viewer.
 */
package cn.obterel.scard.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import cn.obterel.scard.SCardApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化、确认对话框等界面工具。
 */
public class DateFormatUtil {

	public static String format(Date date) {
		// A new SimpleDateFormat per call means no instance of that non-thread-safe class is
		// shared. It formats in the device time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}

	public static void setVisible(View view, boolean visible) {
		// false uses GONE, so the view also gives up its layout space.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 确认对话框：确定按钮交给回调，取消按钮只关闭对话框。
	 */
	public static AlertDialog showDialog(Context context, String title, String msg, String okText,
			String cancelText, AlertDialogHelper.DialogCallback callback) {
		// Returns a dialog that is already shown; only the positive button reaches the callback.
		return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(okText, new ConfirmClickListener(callback))
				.setNegativeButton(cancelText, new DismissClickListener()).show();
	}

	/** 当前的版本号(versionName) */
	public static String getAppVersion() {
		Context context = SCardApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string if the package lookup fails.
			return "";
		}
	}

	public static void openUrl(Context context, String url) {
		// Throws ActivityNotFoundException when no app handles the URI. A non-activity context
		// needs FLAG_ACTIVITY_NEW_TASK for this start.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
