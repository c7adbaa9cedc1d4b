package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding; a row click is handled by the same onClickLayout.
 */
class NoticeRowClick extends DebouncingOnClickListener {

  final NewNotificationActivity$$ViewBinder binder;
  final NewNotificationActivity activity;

  NoticeRowClick(NewNotificationActivity$$ViewBinder binder, NewNotificationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickLayout(view);
  }
}
