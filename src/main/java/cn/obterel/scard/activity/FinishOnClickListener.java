/*
 * Finishes the video recorder activity from a dialog button, without deleting the recorded file as
 * the cancel listener does.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	final RecorderVideoActivity activity;

	FinishOnClickListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
