/*
 * Handles the camera button in the notification screen's popup: starts a photo capture, then
 * dismisses the popup and stops the animated view's animation.
 */
package cn.obterel.scard.activity;

import android.view.View;

class CameraPopupListener implements View.OnClickListener {

	final NewNotificationActivity activity;

	CameraPopupListener(NewNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.popupWindow.dismiss();
		activity.animatedView.clearAnimation();
	}
}
