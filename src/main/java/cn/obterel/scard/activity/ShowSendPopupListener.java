/*
 * Shows the notification screen's popup at the bottom of the root view, with no offset, when the
 * adapter's item is clicked.
 */
package cn.obterel.scard.activity;

import android.view.Gravity;
import android.view.View;

class ShowSendPopupListener implements View.OnClickListener {

	final NewNotificationActivity.ImageAdapter adapter;

	ShowSendPopupListener(NewNotificationActivity.ImageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.popupWindow.showAtLocation(adapter.activity.rootView, Gravity.BOTTOM, 0, 0);
	}
}
