/*
 * Receives the chat SDK's download events for the file screen and turns each into a runnable on
 * the UI thread: success opens the file, progress moves the bar, and an error deletes the partial
 * file and closes the screen.
 */
package cn.obterel.scard.activity;

import com.easemob.EMCallBack;

class FileDownloadCallback implements EMCallBack {

	final ShowFileActivity activity;

	FileDownloadCallback(ShowFileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// All three events go through runOnUiThread, so the views are only changed on the main
		// thread.
		activity.runOnUiThread(new OpenDownloadedFileRunnable(this));
	}

	@Override
	public void onProgress(final int progress, String status) {
		activity.runOnUiThread(new DownloadProgressRunnable(this, progress));
	}

	@Override
	public void onError(int error, final String msg) {
		activity.runOnUiThread(new DownloadFailedRunnable(this, msg));
	}
}
