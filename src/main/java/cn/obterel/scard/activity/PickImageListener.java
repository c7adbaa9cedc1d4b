/*
 * Opens the image picker screen for a result under REQUEST_PICK_IMAGE, then dismisses the popup.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.util.PrefUtils;

class PickImageListener implements View.OnClickListener {

	final NewNotificationActivity activity;

	PickImageListener(NewNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imageList == null) {
			Intent intent = new Intent(activity, DemoActivity.class);
			activity.startActivityForResult(intent, NewNotificationActivity.REQUEST_PICK_IMAGE);
		} else {
			Intent intent = new Intent(activity, DemoActivity.class);
			// The number of images already picked is saved under IMAGE_NUM before launching; with
			// a null list nothing is saved, so any earlier value stays in preferences.
			PrefUtils.putInt(activity, "IMAGE_NUM", activity.imageList.size());
			activity.startActivityForResult(intent, NewNotificationActivity.REQUEST_PICK_IMAGE);
		}
		activity.popupWindow.dismiss();
	}
}
