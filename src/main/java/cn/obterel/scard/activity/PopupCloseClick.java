/*
 * Click listener that only dismisses NewHomeWorkActivity's popup; unlike PopupDismissClick, it
 * leaves the content animation in place.
 */
package cn.obterel.scard.activity;

import android.view.View;

class PopupCloseClick implements View.OnClickListener {

  final NewHomeWorkActivity activity;

  PopupCloseClick(NewHomeWorkActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.popupWindow.dismiss();
  }
}
