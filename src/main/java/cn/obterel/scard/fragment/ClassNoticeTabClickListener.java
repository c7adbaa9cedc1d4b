package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced tab binding, identical to the other tab listeners apart from the view it is attached
 * to.
 */
class ClassNoticeTabClickListener extends DebouncingOnClickListener {
    final SchoolNotificationsFragment$$ViewBinder binder;
    final SchoolNotificationsFragment fragment;

    ClassNoticeTabClickListener(SchoolNotificationsFragment$$ViewBinder schoolnotificationsfragment_$$viewbinder, SchoolNotificationsFragment schoolnotificationsfragment)
    {
        super();
        binder = schoolnotificationsfragment_$$viewbinder;
        fragment = schoolnotificationsfragment;
    }


    @Override
    public void doClick(View view)
    {
        // The fragment decides which tab was chosen from the clicked view.
        fragment.clickTab(view);
    }
}
