/*
 * Places the call by starting an ACTION_CALL intent for "tel:" plus the stored number through the
 * adapter's context; ACTION_CALL dials directly and needs the CALL_PHONE permission.
 */
package cn.obterel.scard.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The call dialog's "确定": dials the number.
 */
class CallConfirmClickListener implements DialogInterface.OnClickListener {
    final LinkmanChatAdapter adapter;
    final String phone;

    CallConfirmClickListener(LinkmanChatAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example a phone of "12345" becomes the uri tel:12345.
        adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
