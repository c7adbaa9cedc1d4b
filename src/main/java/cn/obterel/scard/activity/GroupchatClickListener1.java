package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * One of five identical debounced listeners, each sending its click to the shared onClick.
 */
class GroupchatClickListener1 extends DebouncingOnClickListener {
  private final GroupchatActivity$$ViewBinder binder;
  private final GroupchatActivity activity;

  GroupchatClickListener1(GroupchatActivity$$ViewBinder binder,
                                                 GroupchatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * The view is forwarded so onClick can tell which control was tapped.
   */
  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
