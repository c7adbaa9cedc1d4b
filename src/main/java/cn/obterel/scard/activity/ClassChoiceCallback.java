/*
 * Dialog callback that writes the first selected value into NewHomeWorkActivity's class field.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.util.AlertDialogHelper;

class ClassChoiceCallback implements AlertDialogHelper.DialogCallback {

  final NewHomeWorkActivity activity;

  ClassChoiceCallback(NewHomeWorkActivity activity) {
    this.activity = activity;
  }

  @Override public void onSelected(String... allDate) {
    // Needs at least one value; an empty call throws ArrayIndexOutOfBoundsException.
    activity.mClass.setText(allDate[0]);
  }
}
