/*
 * After an image download fails, closes the progress dialog and shows the activity's default image
 * in the photo view.
 */
package cn.obterel.scard.activity;

class ImageLoadFailedRunnable implements Runnable {

	final DownloadCallback callback;

	ImageLoadFailedRunnable(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
	}
}
