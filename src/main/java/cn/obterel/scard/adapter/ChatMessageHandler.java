/*
 * Runs on the looper of the thread that creates it and carries out three commands on the shared
 * ChatMessageAdapter. A message with what 0 copies the conversation's messages into
 * adapter.messages and redraws the list. What 1 scrolls the group chat list to its last message,
 * and what 2 scrolls it to the row given in arg1. The two scroll commands do nothing unless
 * adapter.activity is a GroupchatActivity, and what 1 reads adapter.messages, so it relies on an
 * earlier reload.
 */
package cn.obterel.scard.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.obterel.scard.activity.GroupchatActivity;

import com.easemob.chat.EMMessage;

class ChatMessageHandler extends Handler {

    final ChatMessageAdapter adapter;

    ChatMessageHandler(ChatMessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    private void loadMessages() {
        // Takes a fresh array snapshot of the conversation; later changes to the conversation
        // appear only after another what-0 reload.
        adapter.messages = adapter.conversation.getAllMessages().toArray(new EMMessage[adapter.conversation.getAllMessages().size()]);
        for (int i = 0; i < adapter.messages.length; i++) {
            adapter.conversation.getMessage(i);
        }

        // The adapter draws from adapter.messages, so it must be told the array was replaced
        // before the rows change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                loadMessages();
                break;
            case 1:
                if (adapter.activity instanceof GroupchatActivity) {
                    ListView listView =
                            ((GroupchatActivity) adapter.activity).getMessageListView();
                    // Skips an empty list, where the last index would be -1; with 5 messages the
                    // selection becomes row 4.
                    if (adapter.messages.length > 0) {
                        listView.setSelection(adapter.messages.length - 1);
                    }
                }
                break;
            case 2:

                // arg1 carries the target row and is passed on unchecked.
                int selectionPosition = msg.arg1;
                if (adapter.activity instanceof GroupchatActivity) {
                    ListView listView =
                            ((GroupchatActivity) adapter.activity).getMessageListView();
                    listView.setSelection(selectionPosition);
                }
                break;
            default:
                break;
        }
    }
}
