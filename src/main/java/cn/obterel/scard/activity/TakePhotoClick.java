/*
 * Popup button that calls the activity's takePhoto, then dismisses the popup and clears its
 * content animation.
 */
package cn.obterel.scard.activity;

import android.view.View;

class TakePhotoClick implements View.OnClickListener {

  final NewHomeWorkActivity activity;

  TakePhotoClick(NewHomeWorkActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.takePhoto();
    activity.popupWindow.dismiss();
    activity.popupContent.clearAnimation();
  }
}
