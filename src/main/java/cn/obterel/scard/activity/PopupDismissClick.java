/*
 * Click listener that dismisses NewHomeWorkActivity's popup and clears any animation on its
 * content view.
 */
package cn.obterel.scard.activity;

import android.view.View;

class PopupDismissClick implements View.OnClickListener {

  final NewHomeWorkActivity activity;

  PopupDismissClick(NewHomeWorkActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.popupWindow.dismiss();
    activity.popupContent.clearAnimation();
  }
}
