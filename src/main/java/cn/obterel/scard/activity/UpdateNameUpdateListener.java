/*
 * Debounced Butter Knife binding for the name screen's update button. It calls onClickUpdate,
 * which takes no view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdateNameUpdateListener extends DebouncingOnClickListener {
  private final UpdateNameActivity$$ViewBinder binder;
  private final UpdateNameActivity activity;

  UpdateNameUpdateListener(UpdateNameActivity$$ViewBinder binder,
                                                 UpdateNameActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickUpdate();
  }
}
