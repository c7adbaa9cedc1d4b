/*
 * Retries a failed image upload by showing the progress dialog again and uploading the image at
 * the same index, leaving the shared upload count unchanged.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

class ImageUploadRetryListener implements DialogInterface.OnClickListener {

	final ImageUploadCallback callback;

	ImageUploadRetryListener(ImageUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.showProgressDialog();
		callback.activity.uploadImage(callback.index);
	}
}
