/*
 * On the dialog's confirm button, closes the dialog and sends the recorded video, passing null to
 * sendVideo.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

class SendVideoListener implements DialogInterface.OnClickListener {

	final RecorderVideoActivity activity;

	SendVideoListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.sendVideo(null);
	}
}
