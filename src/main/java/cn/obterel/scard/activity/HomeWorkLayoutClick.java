/*
 * Debounced click listener, created with NewHomeWorkActivity's view binder, that passes the
 * clicked view to the activity's onClickLayout; the binder is stored but not used here.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeWorkLayoutClick extends DebouncingOnClickListener {

  final NewHomeWorkActivity$$ViewBinder binder;
  final NewHomeWorkActivity activity;

  HomeWorkLayoutClick(NewHomeWorkActivity$$ViewBinder binder, NewHomeWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickLayout(view);
  }
}
