/*
 * A semi-transparent dark overlay that adds itself at full size to the given parent when
 * constructed and starts out gone. show and hide fade it in and out over durationMillis and notify
 * an optional MaskListener. The visible flag turns repeated calls into no-ops. Taps go to
 * MaskCancelListener. hide does not set the visibility itself; it hands this view to
 * MaskHideAnimationListener, which is attached to the fade-out.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;

public class MaskView extends FrameLayout {

    protected boolean visible;
    protected boolean canCancel;
    /**
     * Defaults to 0, so without setDurationMillis both fades complete at once.
     */
    protected long durationMillis;
    protected MaskListener maskListener;
    protected ViewGroup parent;

    public MaskView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        init();
    }

    protected void init() {
        // 0x88000000 is black with alpha 0x88, which is about 53 percent opaque.
        setBackgroundColor(0x88000000);
        setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(this, lp);
        setOnClickListener(new MaskCancelListener(this));
    }


    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void show() {
        if (!visible) {
            visible = true;
            // Any running fade is cleared first, so the new fade starts from its own initial
            // alpha.
            clearAnimation();
            setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(durationMillis);
            startAnimation(alphaAnimation);
            if (maskListener != null) {
                maskListener.onShow();
            }
        }
    }

    public void hide() {
        if (visible) {
            visible = false;
            clearAnimation();
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(durationMillis);
            alphaAnimation.setAnimationListener(new MaskHideAnimationListener(this));
            startAnimation(alphaAnimation);
            if (maskListener != null) {
                maskListener.onHide();
            }
        }
    }

    public void setOnMaskListener(MaskListener maskListener) {
        this.maskListener = maskListener;
    }


    public interface MaskListener {
        public void onShow();

        public void onHide();
    }
}
