/*
 * Click handler for a file message row. If the file exists at the local path it is opened
 * directly; otherwise ShowFileActivity is started with the message body so the file can be shown
 * from there. After either branch, a received single-chat message that has not yet been
 * acknowledged gets a read receipt sent through the chat manager.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.ShowFileActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;

import java.io.File;

class FileClickListener implements View.OnClickListener {

    final ChatMessageAdapter adapter;
    final String filePath;
    final NormalFileMessageBody body;
    final EMMessage message;

    FileClickListener(ChatMessageAdapter adapter, String filePath,
                      NormalFileMessageBody body, EMMessage message) {
        this.adapter = adapter;
        this.filePath = filePath;
        this.body = body;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        File file = new File(filePath);
        if (file != null && file.exists()) {
            // adapter.context must be an Activity here, or the cast throws ClassCastException.
            FileUtils.openFile(file, (Activity) adapter.context);
        } else {
            adapter.context.startActivity(new Intent(adapter.context,
                    ShowFileActivity.class).putExtra("msgbody", body));
        }

        // Group and chat-room messages get no read receipt, and neither does a message already
        // marked acked.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked
                && message.getChatType() != EMMessage.ChatType.GroupChat && message.getChatType() != EMMessage.ChatType.ChatRoom) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(),
                        message.getMsgId());
                // Set only after the ack call returns. On an EaseMobException the flag stays
                // false, so a later click tries again.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }

        }

    }

}
