/*
 * Passes a debounced click, together with the clicked view, to
 * SchoolNotificationsFragment.clickTab, so the fragment tells the tabs apart by that view.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding of the three notice tabs; all three call the same method.
 */
class NoticeTabClickListener extends DebouncingOnClickListener {
    final SchoolNotificationsFragment$$ViewBinder binder;
    final SchoolNotificationsFragment fragment;

    NoticeTabClickListener(SchoolNotificationsFragment$$ViewBinder schoolnotificationsfragment_$$viewbinder, SchoolNotificationsFragment schoolnotificationsfragment)
    {
        super();
        binder = schoolnotificationsfragment_$$viewbinder;
        fragment = schoolnotificationsfragment;
    }


    @Override
    public void doClick(View view)
    {
        // The view is passed on unchanged, so clickTab must handle every tab view bound to this
        // listener.
        fragment.clickTab(view);
    }
}
