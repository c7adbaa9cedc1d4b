package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to StudentAddressFragment.filterClick; the
 * StudentAddressFragment$$ViewBinder is only stored, and the click path uses the fragment alone.
 */
class StudentFilterClickListener extends DebouncingOnClickListener {
    final StudentAddressFragment$$ViewBinder binder;
    final StudentAddressFragment fragment;

    StudentFilterClickListener(StudentAddressFragment$$ViewBinder studentaddressfragment_$$viewbinder, StudentAddressFragment studentaddressfragment)
    {
        super();
        binder = studentaddressfragment_$$viewbinder;
        fragment = studentaddressfragment;
    }

    /**
     * Repeat taps that the debouncing base class drops never reach filterClick.
     */
    @Override
    public void doClick(View view)
    {
        fragment.filterClick();
    }
}
