package cn.obterel.scard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Alphabet sidebar drawn over a ListView whose adapter implements SectionIndexer. It must be fed
 * draw, onTouchEvent and onSizeChanged calls. Touching a letter jumps the list to that section,
 * and OverlayFadeHandler drives the fade in and out.
 */
public class SectionIndexOverlay {

    /**
     * The fade states, in order; OverlayFadeHandler steps through them too.
     */
    static final int STATE_HIDDEN = 0;

    static final int STATE_FADING_IN = 1;

    static final int STATE_VISIBLE = 2;

    static final int STATE_FADING_OUT = 3;

    // fading state
    int state = STATE_HIDDEN;

    // controls overlay opacity
    float alpha;

    // for density independent display
    private float density;

    private float scaledDensity;

    // the surface dimensions
    private int width, height;

    // sizes
    private float sidebarWidth, padding, letterPadding;

    // view bounds
    private RectF bounds;

    // current section
    private int currentSection = -1;

    // dragging section index
    private boolean dragging = false;

    // for listview api
    ListView listView = null;

    private SectionIndexer indexer = null;

    // sections list
    private String[] sections = null;

    /**
     * The handler binds to the looper of the constructing thread. The overlay must therefore be
     * built on the UI thread, because the handler invalidates the list.
     */
    private Handler handler = new OverlayFadeHandler(this);

    public SectionIndexOverlay(Context context, ListView listview) {
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.listView = listview;
        // Sections are read once here. A new adapter needs another setAdapter call.
        setAdapter(this.listView.getAdapter());
        // Sizes in dp: sidebar 20, outer padding 10, letter padding 5. On a density 2.0 screen the
        // sidebar is 40 px wide.
        sidebarWidth = 20 * density;
        padding = 10 * density;
        letterPadding = 5 * density;
    }

    public void draw(Canvas canvas) {
        // Drawing uses bounds, so onSizeChanged must run before the overlay leaves STATE_HIDDEN.
        if (state == STATE_HIDDEN) {
            return;
        }
        // background
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        // The background alpha follows the fade: at alpha 1 it is 64 of 255, about a quarter
        // opaque.
        paint.setAlpha((int) (64 * alpha));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(bounds, 5 * density, 5 * density, paint);
        if (sections == null || sections.length <= 0) {
            return;
        }
        if (currentSection >= 0) {
            // draw the current section bubble
            // bubble background
            Paint bubblePaint = new Paint();
            bubblePaint.setColor(Color.BLACK);
            bubblePaint.setAlpha(96);
            bubblePaint.setAntiAlias(true);
            // shadow
            bubblePaint.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));
            // bubble text
            Paint bubbleTextPaint = new Paint();
            bubbleTextPaint.setColor(Color.WHITE);
            bubbleTextPaint.setAntiAlias(true);
            bubbleTextPaint.setTextSize(50 * scaledDensity);
            // actual bubble size
            float textWidth = bubbleTextPaint.measureText(sections[currentSection]);
            // The bubble is a square whose side is the text height plus letterPadding on both
            // sides. It is centred on the overlay surface.
            float bbsl = 2 * letterPadding + bubbleTextPaint.descent() - bubbleTextPaint.ascent();
            // bubble bounds
            RectF bubble = new RectF((width - bbsl) / 2, (height - bbsl) / 2, (width - bbsl) / 2 + bbsl, (height - bbsl) / 2 + bbsl);

            canvas.drawRoundRect(bubble, 5 * density, 5 * density, bubblePaint);
            // The baseline is the top plus letterPadding minus ascent, because ascent is negative.
            canvas.drawText(sections[currentSection], bubble.left + (bbsl - textWidth) / 2 - 1, bubble.top + letterPadding - bubbleTextPaint.ascent() + 1, bubbleTextPaint);
        }

        // section texts
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha((int) (255 * alpha));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(12 * scaledDensity);
        // section height
        float sh = (bounds.height() - 2 * padding) / sections.length;
        // offset from the top of the section
        float pad = (sh - (textPaint.descent() - textPaint.ascent())) / 2;
        // draw the alphabet
        for (int i = 0; i < sections.length; i++) {
            float lx = bounds.left + (sidebarWidth - textPaint.measureText(sections[i])) / 2;
            canvas.drawText(sections[i], lx, bounds.top + padding + pad - textPaint.ascent() + i * sh, textPaint);
        }
    }

    /**
     * notifies the overlay about the {@link MotionEvent}
     *
     * @param event
     * @return true if the event should end at this receiver, false otherwise
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches made while hidden, or outside the bar, are left to the list.
                if (state == STATE_HIDDEN || !isPointInside(event.getX(), event.getY())) {
                    return false;
                }
                setState(STATE_VISIBLE);
                dragging = true;
                currentSection = getSectionForY(event.getY());
                // This relies on indexer, which is set only when the adapter implements
                // SectionIndexer.
                listView.setSelection(indexer.getPositionForSection(currentSection));
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Releasing removes the bubble, and the bar then starts its delayed fade-out.
                    currentSection = -1;
                }
                if (state == STATE_VISIBLE) {
                    setState(STATE_FADING_OUT);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // While dragging, moves are consumed even outside the bar; the last section stays
                // selected.
                if (dragging) {
                    if (isPointInside(event.getX(), event.getY())) {
                        currentSection = getSectionForY(event.getY());
                        listView.setSelection(indexer.getPositionForSection(currentSection));
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * should be called when the view gets resized
     * @param w new width of the overlay surface
     * @param h new height of the overlay surface
     * @param oldw old width
     * @param oldh old height
     */
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        // The bar hugs the right edge, inset by padding on every side.
        bounds = new RectF(w - padding - sidebarWidth, padding, w - padding, h - padding);
    }

    /**
     * shows overlay
     */
    public void show() {
        // Hidden starts a fade-in. While fading out, re-entering that state snaps alpha back to 1
        // and restarts the 3-second delay.
        if (state == STATE_HIDDEN) {
            setState(STATE_FADING_IN);
        } else if (state == STATE_FADING_OUT) {
            setState(STATE_FADING_OUT);
        }
    }

    /**
     * hides overlay
     */
    public void hide() {
        if (state == STATE_VISIBLE) {
            setState(STATE_FADING_OUT);
        }
    }

    /**
     * sets the section indexer adapter
     */
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof SectionIndexer) {
            this.indexer = (SectionIndexer) adapter;
            sections = (String[]) indexer.getSections();
        }
    }

    // changes the opaque state
    void setState(int state) {
        // States outside STATE_HIDDEN to STATE_FADING_OUT are ignored.
        if (state < STATE_HIDDEN || state > STATE_FADING_OUT) {
            return;
        }
        this.state = state;
        switch (this.state) {
            case STATE_HIDDEN:
                // hide and reset the timers
                handler.removeMessages(0);
                break;
            case STATE_VISIBLE:
                handler.removeMessages(0);
                break;
            case STATE_FADING_IN:
                // trigger fade in timer immediately
                alpha = 0;
                sendFadeMessage(0);
                break;
            case STATE_FADING_OUT:
                // trigger fade out timer in 3 sec.
                alpha = 1;
                // The first fade-out step runs 3 s after this. The following steps come every 10
                // ms from the handler.
                sendFadeMessage(3 * 1000);
                break;
        }
    }

    public boolean isPointInside(float x, float y) {
        if (x >= bounds.left && y >= bounds.top && y <= bounds.top + bounds.height()) {
            return true;
        }
        return false;
    }

    private int getSectionForY(float y) {
        if (sections == null || sections.length == 0) {
            return 0;
        }
        if (y < bounds.top + padding) {
            // if the user is touching an area higher than the sections list,
            // let's assume it's the first section
            return 0;
        }
        if (y >= bounds.top + bounds.height() - padding) {
            // if the user is touching an area lower than the sections list,
            // let's assume it's the last section
            return sections.length - 1;
        }
        // Slice index, e.g. y 60, top 10, padding 20 and 20 px slices gives (60-10-20)/20 = 1. The
        // checks above keep it below sections.length.
        return (int) ((y - bounds.top - padding) / ((bounds.height() - 2 * padding) / sections.length));
    }

    void sendFadeMessage(long delay) {
        // Only message 0 is used, so at most one fade step is ever pending.
        handler.removeMessages(0);
        handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
    }
}
