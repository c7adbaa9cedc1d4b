/*
 * Extends ListView to draw the alphabet side bar of a SectionIndexOverlay and route touches to it.
 * setFastScrollEnabled creates or drops the overlay. While the overlay exists, it is drawn over
 * the list and receives size changes and the adapter, and the touches it claims never reach the
 * list. A GestureDetector with SidebarFlingListener watches the remaining touches.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with the alphabet side bar of SectionIndexOverlay drawn over its right edge: a fling
 * shows the bar, touching or dragging a letter jumps to that section.
 */
public class IndexableListView extends ListView {

    /**
     * Null whenever the side bar is off; every use checks for null first.
     */
    SectionIndexOverlay indexOverlay = null;

    private GestureDetector gestureDetector = null;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Turns the overlay side bar on instead of the platform's fast scroller.
     */
    @Override
    public void setFastScrollEnabled(boolean enabled) {
        if (enabled) {
            if (indexOverlay == null) {
                indexOverlay = new SectionIndexOverlay(getContext(), this);
                // A new overlay is given the current size at once, because onSizeChanged below
                // only forwards later changes.
                indexOverlay.onSizeChanged(getWidth(), getHeight(), 0, 0);
            }
            indexOverlay.show();
        } else if (indexOverlay != null) {
            indexOverlay.hide();
            // The overlay is dropped after hiding it. The adapter reaches an overlay only through
            // setAdapter, so an overlay created later needs setAdapter to be called again.
            indexOverlay = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (indexOverlay != null) {
            indexOverlay.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events that the overlay handles stop here and neither scroll the list nor select rows.
        if (indexOverlay != null && indexOverlay.onTouchEvent(ev)) {
            return true;
        }
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(getContext(), new SidebarFlingListener(this));
        }
        // The detector's result is ignored, so the list still gets every event for scrolling.
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A touch that starts inside the bar is taken from the rows, so the whole gesture comes to
        // onTouchEvent and the overlay.
        if (indexOverlay != null && indexOverlay.isPointInside(ev.getX(), ev.getY())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (indexOverlay != null) {
            indexOverlay.setAdapter(adapter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (indexOverlay != null) {
            indexOverlay.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
