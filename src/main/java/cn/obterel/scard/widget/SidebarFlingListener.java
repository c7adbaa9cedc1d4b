/*
 * Gesture listener for IndexableListView. Each fling asks the list's index overlay, if there is
 * one, to show itself. It then returns the base listener's result, which leaves the fling
 * unconsumed.
 */
package cn.obterel.scard.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SidebarFlingListener extends GestureDetector.SimpleOnGestureListener {

    final IndexableListView listView;

    SidebarFlingListener(IndexableListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (listView.indexOverlay != null) {
            listView.indexOverlay.show();
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
