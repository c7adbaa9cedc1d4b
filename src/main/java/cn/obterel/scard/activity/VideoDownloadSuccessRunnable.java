/*
 * After the video downloads, hides the loading view, resets the progress bar to zero and plays the
 * local file.
 */
package cn.obterel.scard.activity;

import android.view.View;

class VideoDownloadSuccessRunnable implements Runnable {

	final VideoDownloadCallback callback;

	VideoDownloadSuccessRunnable(VideoDownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.loadingView.setVisibility(View.GONE);
		callback.activity.progressBar.setProgress(0);
		callback.activity.playVideo(callback.activity.localFilePath);
	}
}
