/*
 * On any touch of the view it is attached to, hides the soft keyboard and collapses all input
 * panels, just as the hide-panels click handler does.
 */
package cn.obterel.scard.activity;

import android.view.MotionEvent;
import android.view.View;

class GroupchatTouchHidePanelsListener implements android.view.View.OnTouchListener {

    private final GroupchatActivity activity;

    GroupchatTouchHidePanelsListener(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        activity.more.setVisibility(View.GONE);
        activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        activity.emojiIconContainer.setVisibility(View.GONE);
        activity.btnContainer.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the view still handles scrolling and
        // clicks normally.
        return false;
    }
}
