/*
 * Posts what 17 with the dialog as obj but leaves the dialog on screen; the Handler decides
 * whether to close it.
 */
package cn.obterel.scard.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

final class OkNoDismissListener implements View.OnClickListener {
	final Dialog dialog;
	final Handler handler;

	OkNoDismissListener(Dialog dialog, Handler handler) {
		this.dialog = dialog;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 17;
		msg.obj = dialog;
		handler.sendMessage(msg);
	}

}
