/*
 * Butter Knife binding for the send button. The base class filters rapid repeat taps, so a double
 * tap reaches onClick once; the activity then picks the send action by the view.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the send button, sent to the shared onClick.
 */
class GroupchatSendClickListener extends DebouncingOnClickListener {
  private final GroupchatActivity$$ViewBinder binder;
  private final GroupchatActivity activity;

  GroupchatSendClickListener(GroupchatActivity$$ViewBinder binder,
                                                 GroupchatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
