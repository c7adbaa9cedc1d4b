/*
 * Popup button in NewHomeWorkActivity that opens DemoActivity for a result, using
 * NewNotificationActivity's request code, and then dismisses the popup.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.util.PrefUtils;

/**
 * Opens the image picker under REQUEST_PICK_IMAGE, storing how many images are already chosen.
 */
class PickImageClick implements View.OnClickListener {

  final NewHomeWorkActivity activity;

  PickImageClick(NewHomeWorkActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    // With no list yet nothing is written, so any IMAGE_NUM stored by an earlier pick stays in
    // preferences.
    if (activity.selectedImages == null) {
      Intent intent = new Intent(activity, DemoActivity.class);
      activity.startActivityForResult(intent, NewNotificationActivity.REQUEST_PICK_IMAGE);
    } else {
      Intent intent = new Intent(activity, DemoActivity.class);
      // Written before the launch, so the value is already stored when DemoActivity starts.
      PrefUtils.putInt(activity, "IMAGE_NUM", activity.selectedImages.size());
      activity.startActivityForResult(intent, NewNotificationActivity.REQUEST_PICK_IMAGE);
    }
    activity.popupWindow.dismiss();
  }
}
