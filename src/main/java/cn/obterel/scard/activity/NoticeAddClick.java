/*
 * Debounced click listener, created with NewNotificationActivity's view binder, that forwards each
 * click to the activity's onClickAdd; the binder is stored but not used here.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeAddClick extends DebouncingOnClickListener {

  final NewNotificationActivity$$ViewBinder binder;
  final NewNotificationActivity activity;

  NoticeAddClick(NewNotificationActivity$$ViewBinder binder, NewNotificationActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickAdd();
  }
}
