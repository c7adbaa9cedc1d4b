/*
 * Debounced Butter Knife binding that switches the group chat input to keyboard mode through the
 * activity's setModeKeyboard.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupchatKeyboardModeListener extends DebouncingOnClickListener {
  private final GroupchatActivity$$ViewBinder binder;
  private final GroupchatActivity activity;

  GroupchatKeyboardModeListener(GroupchatActivity$$ViewBinder binder,
                                                 GroupchatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.setModeKeyboard(view);
  }
}
