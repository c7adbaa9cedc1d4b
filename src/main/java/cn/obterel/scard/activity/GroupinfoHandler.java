package cn.obterel.scard.activity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;

/**
 * Answers of the clear-history ask dialog: 17 = OK (the dialog is still showing: it is dismissed
 * here and the group's chat history is cleared), 18 = cancel (the dialog has hidden itself).
 */
class GroupinfoHandler extends Handler {
	final GroupinfoActivity activity;

	GroupinfoHandler(GroupinfoActivity activity) {
		// With no looper given, the handler binds to the creating thread's looper, so build it on
		// the UI thread.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes other than 17 and 18 are ignored.
		switch (msg.what) {
		case 17:
			((Dialog) msg.obj).dismiss();
			EMChatManager.getInstance().clearConversation(activity.groupId);
			Toast.makeText(activity, "聊天记录已清空", Toast.LENGTH_SHORT).show();
			break;
		case 18:
			break;
		}
	}
}
