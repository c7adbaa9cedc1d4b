/*
 * Button handler that posts what 17 with the dialog as obj to the Handler, then hides the dialog
 * instead of dismissing it.
 */
package cn.obterel.scard.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class OkMessageListener implements View.OnClickListener {
	final Dialog dialog;
	final Handler handler;

	OkMessageListener(Dialog dialog,Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 17;
		msg.obj = dialog;
		handler.sendMessage(msg);
		dialog.hide();
	}

}
