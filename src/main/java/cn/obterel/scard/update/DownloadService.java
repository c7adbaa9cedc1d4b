/*
 * IntentService that downloads the file at the URL in the intent's download-url extra into the
 * directory from ApkStorage, keeping the last path segment as the file name. While it copies, it
 * updates a progress notification. When the copy is done, it swaps that notification for one whose
 * tap opens the file with the package-archive type. Progress and result share notification id 0,
 * so each post replaces the previous one. Any failure is only logged.
 */
package cn.obterel.scard.update;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fenlatix.Scard.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadService extends IntentService {
	private static final String TAG = "DownloadService";
	private static final int BUFFER_SIZE = 10 * 1024; // 10k
	private Notification.Builder notificationBuilder;
	private NotificationManager notificationManager;

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		InputStream is = null;
		FileOutputStream fos = null;
		int downloadProgress = 0;
		// Built for each intent because IntentService handles intents one at a time on its worker
		// thread, and showProgress reads these fields.
		notificationManager = (NotificationManager) this.getSystemService(this.NOTIFICATION_SERVICE);
		notificationBuilder = new Notification.Builder(this);
		String msgTitle = getString(getApplicationInfo().labelRes);
		int iconId = this.getApplicationInfo().icon;
		notificationBuilder.setContentTitle(msgTitle).setSmallIcon(iconId);
		String downloadUrl = intent.getStringExtra(UpdateKeys.KEY_DOWNLOAD_URL);
		try {
			URL url = new URL(downloadUrl);
			HttpURLConnection urlConn = (HttpURLConnection) url
					.openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setDoOutput(false);
			// Connect and read each time out after 10 * 1000 = 10,000 ms.
			urlConn.setConnectTimeout(10 * 1000);
			urlConn.setReadTimeout(10 * 1000); // 超时设置
			urlConn.setRequestProperty("Connection", "Keep-Alive");// 设置通用的请求属性
			urlConn.setRequestProperty("Charset", "UTF-8");
			// Without compression, the content length counts the same bytes that the read loop
			// adds up.
			urlConn.setRequestProperty("Accept-Encoding", "identity");// 按原样保存安装包，不要压缩
			urlConn.connect();// 建立实际的连接
			long bytetotal = urlConn.getContentLength();
			long bytesum = 0;
			is = urlConn.getInputStream();
			File file = ApkStorage.getDownloadDir(this);
			// For a URL ending in /app-2.0.apk, the file name becomes app-2.0.apk.
			String fileName = downloadUrl.substring(
					downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
			File apkFile = new File(file, fileName);
			fos = new FileOutputStream(apkFile);
			byte[] buf = new byte[BUFFER_SIZE];
			int len = 0;
			while ((len = is.read(buf)) != -1) {
				bytesum += len;
				fos.write(buf, 0, len);
				// 长度未知(-1 或 0)时进度保持不变
				int progress = bytetotal > 0 ? (int) (bytesum * 100 / bytetotal) : downloadProgress;
				// Posts only when the whole percent changes, not on every 10 KB read.
				if (progress != downloadProgress) {
					showProgress(progress);
				}
				downloadProgress = progress;
			}
			notificationBuilder.setContentText(getString(R.string.download_success)).setProgress(0, 0, false);

			// 安装应用
			Intent install = new Intent(Intent.ACTION_VIEW);
			// chmod 644 makes the downloaded file readable by other users' processes.
			String[] command = { "chmod", "644", apkFile.toString() };
			ProcessBuilder builder = new ProcessBuilder(command);
			builder.start();
			install.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			PendingIntent pi = PendingIntent.getActivity(this, 0, install,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(pi);
			Notification updateNotification = notificationBuilder.build();
			// Auto-cancel removes the notification once it is tapped.
			updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(0, updateNotification);
		} catch (Exception e) {
			Log.e(TAG, "download apk file error", e);
		} finally {
			// Streams are closed whether the download succeeded or failed.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void showProgress(int progress) {
		notificationBuilder
				.setContentText(getString(R.string.download_progress, progress))
				.setProgress(100, progress, false);
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(),
				PendingIntent.FLAG_CANCEL_CURRENT);
		notificationBuilder.setContentIntent(pi);
		notificationManager.notify(0, notificationBuilder.build());
	}
}
