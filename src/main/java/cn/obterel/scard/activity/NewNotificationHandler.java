/*
 * Runs the notification screen's image events on the handler's thread: code 4370 means every image
 * has been uploaded or skipped, and any other message removes the image at position arg1.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 图片上传完成及图片移除处理
 */
class NewNotificationHandler extends Handler {

	final NewNotificationActivity activity;

	NewNotificationHandler(NewNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4370) {
			activity.onImagesUploaded();
		} else {
			// Both lists are removed at the same position, so they must stay aligned index for
			// index.
			activity.imageList.remove(msg.arg1);// 移除图片
			activity.uploadImageList.remove(msg.arg1);
			activity.adapter.notifyDataSetChanged();
		}
	}
}
