/*
 * Removes one picked image by sending its adapter position as arg1 to the activity's handler,
 * which deletes it from both image lists and refreshes the adapter.
 */
package cn.obterel.scard.activity;

import android.os.Message;
import android.view.View;

class ImageRemoveListener implements View.OnClickListener {

	final NewNotificationActivity.ImageAdapter adapter;
	final int position;

	ImageRemoveListener(NewNotificationActivity.ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Message message = new Message();
		// The message's what stays 0, so the handler treats it as a removal rather than the 4370
		// completion code.
		message.arg1 = position;
		adapter.activity.handler.sendMessage(message);
	}
}
