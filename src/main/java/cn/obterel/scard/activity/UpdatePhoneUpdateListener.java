/*
 * Debounced Butter Knife binding for the phone screen's update button. It calls onClickUpdate,
 * without passing the clicked view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdatePhoneUpdateListener extends DebouncingOnClickListener {
  private final UpdatePhoneNUMActivity$$ViewBinder binder;
  private final UpdatePhoneNUMActivity activity;

  UpdatePhoneUpdateListener(UpdatePhoneNUMActivity$$ViewBinder binder,
                                                 UpdatePhoneNUMActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickUpdate();
  }
}
