/*
 * Click listener in the image adapter that shows the activity's popup at the bottom of rootView,
 * with no offset.
 */
package cn.obterel.scard.activity;

import android.view.Gravity;
import android.view.View;

class PopupShowClick implements View.OnClickListener {
  final NewHomeWorkActivity.ImageAdapter owner;

  PopupShowClick(NewHomeWorkActivity.ImageAdapter owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    owner.activity.popupWindow.showAtLocation(owner.activity.rootView, Gravity.BOTTOM, 0, 0);
  }
}
