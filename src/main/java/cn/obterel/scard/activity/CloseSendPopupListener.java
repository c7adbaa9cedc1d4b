/*
 * Closes the notification screen's popup and stops the animated view's animation, without starting
 * any other action.
 */
package cn.obterel.scard.activity;

import android.view.View;

class CloseSendPopupListener implements View.OnClickListener {

	final NewNotificationActivity activity;

	CloseSendPopupListener(NewNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
		activity.animatedView.clearAnimation();
	}
}
