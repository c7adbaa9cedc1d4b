package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click binding; it routes to the same onClickLayout as HomeWorkLayoutClick.
 */
class HomeWorkLayoutTapClick extends DebouncingOnClickListener {

  final NewHomeWorkActivity$$ViewBinder binder;
  final NewHomeWorkActivity activity;

  HomeWorkLayoutTapClick(NewHomeWorkActivity$$ViewBinder binder, NewHomeWorkActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onClickLayout(view);
  }
}
