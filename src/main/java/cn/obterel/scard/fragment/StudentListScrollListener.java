/*
 * Restores the filter bar on the fragment, reached through the handler, once the student list
 * comes to rest at its top.
 */
package cn.obterel.scard.fragment;

import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Brings the collapsed filter bar back once the student list is scrolled up to its first row.
 */
class StudentListScrollListener implements AbsListView.OnScrollListener {
    final ScrollAttachHandler handler;

    StudentListScrollListener(ScrollAttachHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Acts only when scrolling has stopped with row 0 visible and the bar exists. Full-width,
        // wrap-content params undo the collapsed size.
        if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && handler.fragment.fLayout != null) {
            handler.fragment.fLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Per-frame scroll events are ignored; only the idle state matters.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
