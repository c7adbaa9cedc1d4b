/*
 * Handler that swaps the recording mic image. Each message's what is an index into the activity's
 * micImages, so senders must keep it inside that array.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

class GroupchatMicImageHandler extends Handler {

    private final GroupchatActivity activity;

    GroupchatMicImageHandler(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.micImage.setImageDrawable(activity.micImages[msg.what]);
    }
}
