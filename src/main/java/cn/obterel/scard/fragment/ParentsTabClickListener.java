package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife binding that routes to the same item handler as the other address
 * listeners.
 */
class ParentsTabClickListener extends DebouncingOnClickListener {
    final AddressListFragment$$ViewBinder binder;
    final AddressListFragment fragment;

    ParentsTabClickListener(AddressListFragment$$ViewBinder addresslistfragment_$$viewbinder, AddressListFragment addresslistfragment) {
        super();
        binder = addresslistfragment_$$viewbinder;
        fragment = addresslistfragment;
    }


    @Override
    public void doClick(View view) {
        // The fragment tells the items apart by the view passed in.
        fragment.onItemSelect(view);
    }
}
