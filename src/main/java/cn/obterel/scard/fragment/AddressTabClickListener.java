/*
 * Passes a debounced click on a view wired by AddressListFragment$$ViewBinder to
 * AddressListFragment.onItemSelect, handing over the clicked view so the fragment can tell which
 * one was hit.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddressTabClickListener extends DebouncingOnClickListener {
  final AddressListFragment$$ViewBinder binder;
  final AddressListFragment fragment;

  AddressTabClickListener(AddressListFragment$$ViewBinder binder, AddressListFragment target) {
    super();
    this.binder = binder;
    this.fragment = target;
  }

  @Override public void doClick(View view) {
    fragment.onItemSelect(view);
  }
}
