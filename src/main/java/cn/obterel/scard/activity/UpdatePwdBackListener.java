/*
 * Debounced Butter Knife binding for the back control of the password screen, calling onClickBack
 * without the view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdatePwdBackListener extends DebouncingOnClickListener {
  private final UpdatePwdActivity$$ViewBinder binder;
  private final UpdatePwdActivity activity;

  UpdatePwdBackListener(UpdatePwdActivity$$ViewBinder binder,
                                                 UpdatePwdActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickBack();
  }
}
