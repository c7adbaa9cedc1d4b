/*
 * Closes StudentAddressFragment's filter on any touch of the view, then returns false so the touch
 * is not consumed and the view still handles it.
 */
package cn.obterel.scard.fragment;

import android.view.MotionEvent;
import android.view.View;

class FilterTouchListener implements View.OnTouchListener {
    final StudentAddressFragment fragment;

    FilterTouchListener(StudentAddressFragment studentaddressfragment) {
        fragment = studentaddressfragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        fragment.hideFilter();
        return false;
    }
}
