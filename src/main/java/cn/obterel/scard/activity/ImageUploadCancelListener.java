/*
 * Skips a failed image upload: counts it as handled so the shared upload count can still reach the
 * image total, and sends the 4370 completion message if this was the last one.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.os.Message;

class ImageUploadCancelListener implements DialogInterface.OnClickListener {

	final ImageUploadCallback callback;

	ImageUploadCancelListener(ImageUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		callback.activity.uploadCount++;
		if (callback.activity.uploadCount == callback.activity.uploadImageList.size()) {
			// 全部图片处理完毕
			Message message = new Message();
			message.what = 4370;
			callback.activity.handler.sendMessage(message);
		}
	}
}
