/*
 * Debounced click listener, created with NewHomeWorkActivity's view binder, that forwards each
 * click to the activity's onClickBack; the binder is stored but not used here.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeWorkBackClick extends DebouncingOnClickListener {

  final NewHomeWorkActivity$$ViewBinder binder;
  final NewHomeWorkActivity activity;

  HomeWorkBackClick(NewHomeWorkActivity$$ViewBinder binder, NewHomeWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickBack();
  }
}
