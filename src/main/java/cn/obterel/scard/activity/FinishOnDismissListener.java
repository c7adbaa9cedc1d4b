package cn.obterel.scard.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnClickListener {

	final RecorderVideoActivity activity;

	FinishOnDismissListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
