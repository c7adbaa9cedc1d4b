/*
 * Swaps the more button for the send button whenever the group chat input holds text, and swaps
 * them back once the input is emptied. Only onTextChanged acts; the before and after callbacks do
 * nothing.
 */
package cn.obterel.scard.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class GroupchatInputTextWatcher implements TextWatcher {

    private final GroupchatActivity activity;

    GroupchatInputTextWatcher(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty is true only for null or zero length, so input of spaces alone still
        // counts as text and shows send.
        if (!TextUtils.isEmpty(s)) {
            activity.btnMore.setVisibility(View.GONE);
            activity.buttonSend.setVisibility(View.VISIBLE);
        } else {
            activity.btnMore.setVisibility(View.VISIBLE);
            activity.buttonSend.setVisibility(View.GONE);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
