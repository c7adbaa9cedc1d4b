/*
 * Passes a debounced click on the view bound by ParentFragment$$ViewBinder to
 * ParentFragment.filterClick; the clicked view itself is not passed on.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FilterClickListener extends DebouncingOnClickListener {
  final ParentFragment$$ViewBinder binder;
  final ParentFragment fragment;

  FilterClickListener(ParentFragment$$ViewBinder binder, ParentFragment target) {
    super();
    this.binder = binder;
    this.fragment = target;
  }

  @Override public void doClick(View view) {
    fragment.filterClick();
  }
}
