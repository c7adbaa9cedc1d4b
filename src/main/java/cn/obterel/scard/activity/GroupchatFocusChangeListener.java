/*
 * Focus-change listener tied to the group chat activity; its callback changes nothing whether
 * focus is gained or lost.
 */
package cn.obterel.scard.activity;

import android.view.View;

class GroupchatFocusChangeListener implements android.view.View.OnFocusChangeListener {

    private final GroupchatActivity activity;

    GroupchatFocusChangeListener(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
