package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Same as the other numbered listeners; the activity tells the source apart by the view.
 */
class GroupchatClickListener2 extends DebouncingOnClickListener {
  private final GroupchatActivity$$ViewBinder binder;
  private final GroupchatActivity activity;

  GroupchatClickListener2(GroupchatActivity$$ViewBinder binder,
                                                 GroupchatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
