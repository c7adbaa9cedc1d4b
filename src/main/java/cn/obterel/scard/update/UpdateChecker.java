/*
 * Headless fragment that runs an update check as soon as it is attached. It fetches version JSON
 * through ApiClient, and UpdateResponseHandler passes the body back to handleUpdateResponse. The
 * dotted server version is compared with the installed versionName. In direct mode a found update
 * becomes a notification that starts DownloadService. In dialog mode it becomes an
 * UpdateDialogFragment, which is forced when the first version number rises. onAttach stores the
 * activity and mode that the later callback relies on.
 */
package cn.obterel.scard.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DateFormatUtil;

import com.fenlatix.Scard.R;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker extends Fragment {
	private static final String LOG_TAG = "UpdateChecker";

	/**
	 * TYPE_DIALOG shows UpdateDialogFragment; TYPE_DIRECT posts a notification.
	 */
	private static final int TYPE_DIALOG = 1;
	private static final int TYPE_DIRECT = 2;

	private static final String KEY_TYPE = "type";
	private static final String KEY_SERVER_URL = "app_update_server_url";
	private int updateType;
	private FragmentActivity activity;
	private boolean showNoUpdateToast;

	public UpdateChecker() {
		super();
	}

	/**
	 * The flag is kept only in this field, not in the arguments Bundle.
	 */
	public UpdateChecker(boolean showNoUpdateToast) {
		this.showNoUpdateToast = showNoUpdateToast;
	}

	/**
	 * The fragment has no view or tag. Committing it leads to onAttach, which starts the request.
	 */
	public static void checkUpdateWithDialog(FragmentActivity activity, String url, boolean showNoUpdateToast) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		UpdateChecker fragment = new UpdateChecker(showNoUpdateToast);
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, TYPE_DIALOG);
		args.putString(KEY_SERVER_URL, url);
		fragment.setArguments(args);

		transaction.add(fragment, null).commit();
	}

	public static void checkUpdate(FragmentActivity activity, String url) {
		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		UpdateChecker fragment = new UpdateChecker();
		Bundle args = new Bundle();
		args.putInt(KEY_TYPE, TYPE_DIRECT);
		args.putString(KEY_SERVER_URL, url);
		fragment.setArguments(args);

		transaction.add(fragment, null).commit();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
		Bundle args = this.getArguments();
		this.updateType = args.getInt(KEY_TYPE);
		String url = args.getString(KEY_SERVER_URL);
		this.fetchUpdateInfo(url);
	}

	private void fetchUpdateInfo(String serverUrl) {
		ApiClient.get(serverUrl, null, new UpdateResponseHandler(this));
	}

	void handleUpdateResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			String downloadUrl = json.getString(UpdateKeys.KEY_DOWNLOAD_URL);
			String newVersion = json.getString(UpdateKeys.KEY_VERSION);
			String currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			// Stays true only when the very first segment is where the new version is higher.
			boolean isForcedUpgrade = true;
			boolean isNeedUpgrade = false;
			try {
				String[] versionNums = newVersion.split("\\.");
				String[] nowVersionNums = currentVersion.split("\\.");
				// Walks the installed version's segments. With 1.2.3 installed, 2.0.0 is a forced
				// upgrade, 1.3.0 is a normal upgrade, and 1.1.9 stops at the second segment with
				// no upgrade. A server version with fewer segments, such as 1.2, throws at the
				// missing index, and the catch keeps no upgrade.
				for (int i = 0; i < nowVersionNums.length; i++) {
					int newVersionNum = Integer.valueOf(versionNums[i]);
					int nowVersionNum = Integer.valueOf(nowVersionNums[i]);
					if (newVersionNum > nowVersionNum) {
						isNeedUpgrade = true;
						if (i != 0) {
							isForcedUpgrade = false;
						}
						break;
					} else {
						isForcedUpgrade = false;
						if (newVersionNum < nowVersionNum) break;
					}
				}
			} catch (Exception e) {
			}
			if (isNeedUpgrade) {
				String message = getString(R.string.update_message,
						new Object[] { currentVersion, newVersion });
				// Direct mode always posts a notification, whether or not the upgrade is forced.
				if (updateType == TYPE_DIRECT) {
					this.showUpdateNotification(message, downloadUrl);
				} else if (isForcedUpgrade) {
					String forcedMessage = getString(R.string.force_update_message, new Object[] {currentVersion, newVersion });
					this.showUpdateDialog(forcedMessage, downloadUrl, isForcedUpgrade);
				} else {
					this.showUpdateDialog(message, downloadUrl, isForcedUpgrade);
				}
			} else {
				// The toast is shown only when the checker was built with showNoUpdateToast true.
				if (this.showNoUpdateToast) {
					Toast.makeText(this.activity,
							this.activity.getString(R.string.app_no_new_update,
									DateFormatUtil.getAppVersion()),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (JSONException e) {
			Log.e(LOG_TAG, "parse json error", e);
		}
	}

	/**
	 * The forced flag also goes into the arguments, which onCreateDialog reads, so it survives
	 * re-creation of the fragment.
	 */
	public void showUpdateDialog(String message, String downloadUrl, boolean isForcedUpgrade) {
		UpdateDialogFragment newFragment = new UpdateDialogFragment(isForcedUpgrade);
		Bundle args = new Bundle();
		args.putString(UpdateKeys.KEY_UPDATE_MESSAGE, message);
		args.putString(UpdateKeys.KEY_DOWNLOAD_URL, downloadUrl);
		args.putBoolean(UpdateKeys.KEY_FORCED_UPGRADE, isForcedUpgrade);
		newFragment.setArguments(args);
		newFragment.show(activity.getSupportFragmentManager(), null);
	}

	/**
	 * Tapping the notification starts DownloadService with the URL. Id 0 is the same one
	 * DownloadService uses, so its progress notification replaces this one.
	 */
	public void showUpdateNotification(String message, String downloadUrl) {
		Intent intent = new Intent(activity, DownloadService.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(UpdateKeys.KEY_DOWNLOAD_URL, downloadUrl);
		PendingIntent pi = PendingIntent.getService(activity, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		int iconId = activity.getApplicationInfo().icon;
		Notification noti = new NotificationCompat.Builder(activity)
				.setTicker(getString(R.string.newUpdateAvailable))
				.setContentTitle(getString(R.string.newUpdateAvailable)).setContentText(message)
				.setSmallIcon(iconId).setContentIntent(pi)
				.getNotification();
		noti.flags = Notification.FLAG_AUTO_CANCEL;
		NotificationManager manager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(0, noti);
	}

	/**
	 * Returns false when there is no connectivity service or no active network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
			if (null != activeNetworkInfo) {
				return activeNetworkInfo.isConnected();
			}
		}
		return false;
	}
}
