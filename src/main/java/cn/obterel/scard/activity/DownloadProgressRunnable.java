/*
 * Carries one download progress value onto the UI thread and writes it to the file screen's
 * progress bar.
 */
package cn.obterel.scard.activity;

class DownloadProgressRunnable implements Runnable {

	final FileDownloadCallback callback;
	final int progress;

	DownloadProgressRunnable(FileDownloadCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}

	@Override
	public void run() {
		// The value is passed through unchanged, so its meaning depends on the bar's own maximum.
		callback.activity.progressBar.setProgress(progress);
	}
}
