/*
 * Forwards a debounced click to SchoolNotificationsFragment.onClickAdd; the view binder is kept in
 * a field, but the click path uses only the fragment.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNoticeClickListener extends DebouncingOnClickListener{
    final SchoolNotificationsFragment$$ViewBinder binder;
    final SchoolNotificationsFragment fragment;

    AddNoticeClickListener(SchoolNotificationsFragment$$ViewBinder schoolnotificationsfragment_$$viewbinder, SchoolNotificationsFragment schoolnotificationsfragment) {
        super();
        binder = schoolnotificationsfragment_$$viewbinder;
        fragment = schoolnotificationsfragment;
    }


    /**
     * Called by the debouncing base class, so repeat clicks that arrive before it re-enables are
     * dropped and never reach onClickAdd.
     */
    @Override
    public void doClick(View view) {
        fragment.onClickAdd();
    }
}
