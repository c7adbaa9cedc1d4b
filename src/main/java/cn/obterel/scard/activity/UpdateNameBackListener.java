/*
 * Debounced Butter Knife binding for the back control of the name screen. It calls onClickBack,
 * which takes no view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateNameBackListener extends DebouncingOnClickListener {
  private final UpdateNameActivity$$ViewBinder binder;
  private final UpdateNameActivity activity;

  UpdateNameBackListener(UpdateNameActivity$$ViewBinder binder,
                                                 UpdateNameActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickBack();
  }
}
