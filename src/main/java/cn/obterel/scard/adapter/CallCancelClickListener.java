/*
 * Dismisses the dialog its button belongs to, without placing a call.
 */
package cn.obterel.scard.adapter;

import android.content.DialogInterface;

/**
 * The call dialog's "取消": closes the dialog.
 */
class CallCancelClickListener implements DialogInterface.OnClickListener {
    final LinkmanChatAdapter adapter;

    CallCancelClickListener(LinkmanChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
