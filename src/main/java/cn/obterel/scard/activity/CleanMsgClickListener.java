package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the group info screen, routed to the activity's onclick.
 */
class CleanMsgClickListener extends DebouncingOnClickListener {
  private final GroupinfoActivity$$ViewBinder binder;
  private final GroupinfoActivity target;

  CleanMsgClickListener(GroupinfoActivity$$ViewBinder binder, GroupinfoActivity target) {
    this.binder = binder;
    this.target = target;
  }

  /**
   * Reached only after the debounce accepts the click; the view is passed on so onclick sees which
   * one fired.
   */
  @Override public void doClick(View view) {
    target.onclick(view);
  }
}
