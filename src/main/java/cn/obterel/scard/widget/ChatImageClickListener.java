/*
 * Opens the full-size picture when a chat image thumbnail is tapped, using the paths, message and
 * activity that a ChatImageLoadTask stored. If the local file already exists, its URI is passed;
 * otherwise the remote path is sent so the viewer can fetch it. A received one-to-one message is
 * marked acked, and a read receipt is sent before the viewer starts.
 */
package cn.obterel.scard.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.obterel.scard.activity.ShowBigImage;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.io.File;

class ChatImageClickListener implements View.OnClickListener {
	
	final ChatImageLoadTask task;

    ChatImageClickListener(ChatImageLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// When there is no local path, the tap does nothing.
		if (task.localPath != null) {
			Intent intent = new Intent(task.activity, ShowBigImage.class);
			// The full local picture is checked here. If it exists its URI is passed; otherwise the
			// remote path is passed.
			File file = new File(task.localPath);
			if (file.exists()) {
			    Uri uri = Uri.fromFile(file);
			    intent.putExtra("uri", uri);

			} else {
			    // 消息还没下载到本地，就传过去服务器地址
			    intent.putExtra("remotepath", task.remotePath);
			}
			if (task.message.getChatType() != EMMessage.ChatType.Chat) {
			}
			if (task.message != null && task.message.direct == EMMessage.Direct.RECEIVE && !task.message.isAcked
					&& task.message.getChatType() != EMMessage.ChatType.GroupChat && task.message.getChatType() != EMMessage.ChatType.ChatRoom) {
				// The flag is set before the receipt call, so the message stays marked as acked
				// even if the call throws.
				task.message.isAcked = true;
				try {
					EMChatManager.getInstance().ackMessageRead(task.message.getFrom(), task.message.getMsgId());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			task.activity.startActivity(intent);
		}
	}
}
