package cn.obterel.scard.fragment;

import android.widget.PopupWindow;

/**
 * The filter popup also closes by itself (a touch outside it, the back key); the parents page
 * then resets its icon, dim and popup field so the next tap opens the popup again.
 */
class ParentDismissListener implements PopupWindow.OnDismissListener {
    final ParentFragment fragment;

    ParentDismissListener(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.dismissFilterPopup();
    }
}
