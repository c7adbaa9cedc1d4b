package cn.obterel.scard.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

/**
 * The chat SDK's new-message broadcast: a message of the group on screen refreshes the list (and the
 * broadcast stops here); others go on to the receivers of lower priority.
 */
class GroupchatNewMessageReceiver extends BroadcastReceiver {
    private final GroupchatActivity activity;

    GroupchatNewMessageReceiver(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        EMMessage message = EMChatManager.getInstance().getMessage(intent.getStringExtra("msgid"));
        String username = intent.getStringExtra("from");
        // For any type but one-to-one Chat, the match uses the message's recipient instead of the
        // from extra; an unknown msgid keeps from.
        if (message != null && message.getChatType() != EMMessage.ChatType.Chat) {
            username = message.getTo();
        }
        if (activity.groupId.equals(username)) {
            // Stops lower-priority receivers from also handling a message already shown here.
            abortBroadcast();
            activity.runOnUiThread(new GroupchatAdapterNotifyRunnable(activity));
        }
    }
}
