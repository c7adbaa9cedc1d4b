package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Butter Knife debounced click binding; repeated quick taps are dropped before they reach the
 * fragment.
 */
class WorkmateTabClickListener extends DebouncingOnClickListener {
    final AddressListFragment$$ViewBinder binder;
    final AddressListFragment fragment;

    WorkmateTabClickListener(AddressListFragment$$ViewBinder addresslistfragment_$$viewbinder, AddressListFragment addresslistfragment) {
        super();
        binder = addresslistfragment_$$viewbinder;
        fragment = addresslistfragment;
    }


    @Override
    public void doClick(View view) {
        // Same target as the other address item bindings; the fragment tells the items apart by
        // the view passed in.
        fragment.onItemSelect(view);
    }
}
