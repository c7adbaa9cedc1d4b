package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding; it routes to the same onClickLayout as NoticeLayoutClick.
 */
class NoticeLayoutTapClick extends DebouncingOnClickListener {

  final NewNotificationActivity$$ViewBinder binder;
  final NewNotificationActivity activity;

  NoticeLayoutTapClick(NewNotificationActivity$$ViewBinder binder, NewNotificationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickLayout(view);
  }
}
