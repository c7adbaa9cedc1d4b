package cn.obterel.scard.activity;

import android.view.View;

class CancelSendPopupListener implements View.OnClickListener {

	final NewNotificationActivity activity;

	CancelSendPopupListener(NewNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.popupWindow.dismiss();
		activity.animatedView.clearAnimation();
	}
}
