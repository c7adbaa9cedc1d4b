/*
 * Click handler that collapses the group chat input panels. It hides the more area, the emoji grid
 * and the button container, and resets the emoji toggle to its unselected icon.
 */
package cn.obterel.scard.activity;

import android.view.View;

class GroupchatHidePanelsClickListener implements android.view.View.OnClickListener {

    private final GroupchatActivity activity;

    GroupchatHidePanelsClickListener(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.more.setVisibility(View.GONE);
        activity.iv_emoticons_normal.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the checked icon's layout space while the normal icon
        // shows.
        activity.iv_emoticons_checked.setVisibility(View.INVISIBLE);
        activity.emojiIconContainer.setVisibility(View.GONE);
        activity.btnContainer.setVisibility(View.GONE);
    }
}
