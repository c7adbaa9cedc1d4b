/*
 * Passes a debounced click on a view wired by ProfileFragment$$ViewBinder to
 * ProfileFragment.onClickLayout, handing over that view so the fragment can tell which view was
 * clicked.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileRowClickListener extends DebouncingOnClickListener {
  final ProfileFragment$$ViewBinder binder;
  final ProfileFragment fragment;

  ProfileRowClickListener(ProfileFragment$$ViewBinder binder, ProfileFragment target) {
    super();
    this.binder = binder;
    this.fragment = target;
  }

  @Override public void doClick(View view) {
    fragment.onClickLayout(view);
  }
}
