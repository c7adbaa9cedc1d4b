/*
 * Debounced Butter Knife binding for the password screen's update button, calling onClickUpdate.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdatePwdUpdateListener extends DebouncingOnClickListener {
  private final UpdatePwdActivity$$ViewBinder binder;
  private final UpdatePwdActivity activity;

  UpdatePwdUpdateListener(UpdatePwdActivity$$ViewBinder binder,
                                                 UpdatePwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickUpdate();
  }
}
