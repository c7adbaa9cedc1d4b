/*
 * Click handler for a dialog's cancel button: it posts a message with what 18 and the dialog as
 * obj to the given Handler, then hides the dialog.
 */
package cn.obterel.scard.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class CancelMessageListener implements View.OnClickListener {
	final Dialog dialog;
	final Handler handler;

	CancelMessageListener(Dialog dialog,Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 18;
		msg.obj = dialog;
		handler.sendMessage(msg);

		dialog.hide();
	}

}
