/*
 * Shows download progress in the image screen's progress dialog as the prefix followed by the
 * percentage; for example, a progress of 45 gives the prefix plus "45%".
 */
package cn.obterel.scard.activity;

class ProgressMessageRunnable implements Runnable {

	final DownloadCallback callback;
	final String prefix;
	final int progress;

	ProgressMessageRunnable(DownloadCallback callback, String prefix, int progress) {
		this.callback = callback;
		this.prefix = prefix;
		this.progress = progress;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.setMessage(prefix + progress + "%");
	}
}
