/*
 * Debounced Butter Knife binding that toggles the group chat's more panel through the activity's
 * toggleMore, passing the clicked view along.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupchatMoreToggleListener extends DebouncingOnClickListener {
  private final GroupchatActivity$$ViewBinder binder;
  private final GroupchatActivity activity;

  GroupchatMoreToggleListener(GroupchatActivity$$ViewBinder binder,
                                                 GroupchatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.toggleMore(view);
  }
}
