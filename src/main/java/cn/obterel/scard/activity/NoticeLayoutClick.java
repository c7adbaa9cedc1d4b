/*
 * Debounced click listener, created with NewNotificationActivity's view binder, that passes the
 * clicked view to the activity's onClickLayout; the binder is stored but not used here.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeLayoutClick extends DebouncingOnClickListener {

  final NewNotificationActivity$$ViewBinder binder;
  final NewNotificationActivity activity;

  NoticeLayoutClick(NewNotificationActivity$$ViewBinder binder, NewNotificationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickLayout(view);
  }
}
