/*
 * Debounced Butter Knife binding for the back control of the phone screen. It calls onClickBack,
 * without the clicked view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdatePhoneBackListener extends DebouncingOnClickListener {
  private final UpdatePhoneNUMActivity$$ViewBinder binder;
  private final UpdatePhoneNUMActivity activity;

  UpdatePhoneBackListener(UpdatePhoneNUMActivity$$ViewBinder binder,
                                                 UpdatePhoneNUMActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickBack();
  }
}
