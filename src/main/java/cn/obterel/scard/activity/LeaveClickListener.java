package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the group info screen, routed to the activity's onclick.
 */
class LeaveClickListener extends DebouncingOnClickListener {
  private final GroupinfoActivity$$ViewBinder binder;
  private final GroupinfoActivity target;

  LeaveClickListener(GroupinfoActivity$$ViewBinder binder, GroupinfoActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override public void doClick(View view) {
    // Forwarded to the lowercase onclick of the activity after the base class debounce.
    target.onclick(view);
  }
}
