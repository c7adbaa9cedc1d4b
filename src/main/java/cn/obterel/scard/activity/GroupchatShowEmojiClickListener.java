package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click on the emoji icon; the shared onClick tells the source apart by the view.
 */
class GroupchatShowEmojiClickListener extends DebouncingOnClickListener {
  private final GroupchatActivity$$ViewBinder binder;
  private final GroupchatActivity activity;

  GroupchatShowEmojiClickListener(GroupchatActivity$$ViewBinder binder,
                                                 GroupchatActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Called only for clicks the debounce lets through; onClick sees the emoji icon's own view.
   */
  @Override public void doClick(View view) {
    activity.onClick(view);
  }
}
