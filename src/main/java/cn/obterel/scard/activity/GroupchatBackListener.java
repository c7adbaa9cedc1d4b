/*
 * Butter Knife click binding for the group chat back control. The debouncing base class drops
 * rapid repeat clicks, then passes the view to the activity's back handler.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupchatBackListener extends DebouncingOnClickListener {
  private final GroupchatActivity$$ViewBinder binder;
  private final GroupchatActivity activity;

  GroupchatBackListener(GroupchatActivity$$ViewBinder binder,
                                                 GroupchatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onBackclick(view);
  }
}
