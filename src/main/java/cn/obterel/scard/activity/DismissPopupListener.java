/*
 * Dismisses the notification screen's popup window; unlike the close listener, it leaves the
 * animated view's animation running.
 */
package cn.obterel.scard.activity;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {

	final NewNotificationActivity activity;

	DismissPopupListener(NewNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}
}
