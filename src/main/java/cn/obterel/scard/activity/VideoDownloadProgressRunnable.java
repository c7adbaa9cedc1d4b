/*
 * Writes one video download progress value to the video screen's progress bar on the UI thread.
 */
package cn.obterel.scard.activity;

class VideoDownloadProgressRunnable implements Runnable {

	final VideoDownloadCallback callback;
	final int progress;

	VideoDownloadProgressRunnable(VideoDownloadCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.activity.progressBar.setProgress(progress);
	}

}
