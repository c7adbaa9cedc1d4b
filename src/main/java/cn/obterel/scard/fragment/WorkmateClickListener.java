/*
 * Forwards a debounced click, with the clicked view, to WorkmateFragment.click; the
 * WorkmateFragment$$ViewBinder is stored, but the click path uses only the fragment.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WorkmateClickListener extends DebouncingOnClickListener {
    final WorkmateFragment$$ViewBinder binder;
    final WorkmateFragment fragment;

    WorkmateClickListener(WorkmateFragment$$ViewBinder workmatefragment_$$viewbinder, WorkmateFragment workmatefragment) {
        super();
        binder = workmatefragment_$$viewbinder;
        fragment = workmatefragment;
    }


    @Override
    public void doClick(View view) {
        fragment.click(view);
    }
}
