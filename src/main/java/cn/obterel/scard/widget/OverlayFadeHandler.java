/*
 * Drives the index overlay's fade on the looper of the thread that created the handler. Each
 * message moves the owner's alpha one step, redraws the list, and schedules the next message 10 ms
 * later until the fade completes.
 */
package cn.obterel.scard.widget;

import android.os.Handler;
import android.os.Message;

class OverlayFadeHandler extends Handler {

    final SectionIndexOverlay owner;

    OverlayFadeHandler(SectionIndexOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (owner.state) {
            case SectionIndexOverlay.STATE_FADING_IN:
                // Each step closes 20 percent of the gap to 1: 0 becomes 0.2, then 0.36, then
                // 0.488. Once alpha passes 0.9 it snaps to 1.
                owner.alpha += 0.2 * (1 - owner.alpha);
                if (owner.alpha > 0.9) {
                    owner.alpha = 1;
                    owner.setState(SectionIndexOverlay.STATE_VISIBLE);
                }
                owner.listView.invalidate();
                // This is still sent after reaching VISIBLE. That message lands in the visible case and
                // starts the 3-second fade-out.
                owner.sendFadeMessage(10);
                break;
            case SectionIndexOverlay.STATE_FADING_OUT:
                // Each step removes 20 percent of the alpha: 1 becomes 0.8, then 0.64. Below 0.1
                // it snaps to 0, and the overlay becomes hidden.
                owner.alpha -= 0.2 * owner.alpha;
                if (owner.alpha < 0.1) {
                    owner.alpha = 0;
                    owner.setState(SectionIndexOverlay.STATE_HIDDEN);
                }
                owner.listView.invalidate();
                owner.sendFadeMessage(10);
                break;
            case SectionIndexOverlay.STATE_VISIBLE:
                // trigger fading out
                owner.setState(SectionIndexOverlay.STATE_FADING_OUT);
                break;
        }
    }
}
