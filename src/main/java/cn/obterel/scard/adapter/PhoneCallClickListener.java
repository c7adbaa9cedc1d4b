package cn.obterel.scard.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on a phone number of the students and parents lists calls it.
 */
class PhoneCallClickListener implements View.OnClickListener {
    final Context context;
    final String phone;

    PhoneCallClickListener(Context context, String phone) {
        this.context = context;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // ACTION_CALL dials without asking and needs the CALL_PHONE permission.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
