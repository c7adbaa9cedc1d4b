/*
 * Receives the chat SDK's video download events. Progress and success are posted to the UI thread
 * to move the bar or play the video, while an error is logged and the partial file deleted.
 */
package cn.obterel.scard.activity;

import android.util.Log;

import com.easemob.EMCallBack;

import java.io.File;

/**
 * remote video download callback, download video file from server
 */
class VideoDownloadCallback implements EMCallBack {

	final ShowVideoActivity activity;

	VideoDownloadCallback(ShowVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.runOnUiThread(new VideoDownloadSuccessRunnable(this));
	}

	@Override
	public void onError(int code, String message) {
		// The error path does not touch the UI, so the loading view and progress bar stay as they
		// were.
		Log.e("###", "offline file transfer error:" + message);
		File file = new File(activity.localFilePath);
		if (file.exists()) {
			file.delete();
		}
	}

	@Override
	public void onProgress(final int progress, String status) {
		Log.d("ease", "video progress:" + progress);
		activity.runOnUiThread(new VideoDownloadProgressRunnable(this, progress));
	}
}
