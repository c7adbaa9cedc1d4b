/*
 * Sets the mask view to GONE when the animation it listens to ends, so a faded-out mask takes no
 * layout space and is not drawn; start and repeat do nothing.
 */
package cn.obterel.scard.widget;

import android.view.View;
import android.view.animation.Animation;

/**
 * Takes the mask off the screen once its fade-out has run.
 */
class MaskHideAnimationListener implements Animation.AnimationListener {

    final MaskView mask;

    MaskHideAnimationListener(MaskView mask) {
        this.mask = mask;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        mask.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
