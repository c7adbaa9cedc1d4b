/*
 * Closes ParentFragment's filter popup on any touch. It returns false, so the touched view still
 * gets and handles the touch itself.
 */
package cn.obterel.scard.fragment;

import android.view.MotionEvent;
import android.view.View;

class ParentTouchListener implements View.OnTouchListener {
    ParentTouchListener(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        this.fragment.dismissFilterPopup();
        return false;
    }

    final ParentFragment fragment;
}
