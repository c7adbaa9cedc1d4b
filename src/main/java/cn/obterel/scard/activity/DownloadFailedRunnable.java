/*
 * Runs on the UI thread after a file download fails: removes any partly written local file, shows
 * a short toast of the failure text with the error message, then finishes the file screen.
 */
package cn.obterel.scard.activity;

import android.widget.Toast;

import com.fenlatix.Scard.R;

class DownloadFailedRunnable implements Runnable {

	final FileDownloadCallback callback;
	final String msg;

	DownloadFailedRunnable(FileDownloadCallback callback, String msg) {
		this.callback = callback;
		this.msg = msg;
	}

	@Override
	public void run() {
		// The isFile check keeps a directory at that path from being deleted.
		if (callback.activity.localFile != null && callback.activity.localFile.exists() && callback.activity.localFile.isFile())
			callback.activity.localFile.delete();
		// The message is appended directly after the resource text, with no separator added.
		String failedText = callback.activity.getResources().getString(R.string.Failed_to_download_file);
		Toast.makeText(callback.activity, failedText + msg, Toast.LENGTH_SHORT).show();
		callback.activity.finish();
	}
}
