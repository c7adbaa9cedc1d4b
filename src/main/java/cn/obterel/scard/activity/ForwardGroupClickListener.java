/*
 * Handles a tap in the forward dialog. The tapped index selects a group from the same list the
 * dialog's names were built from. The original body is then rebuilt in a fresh outgoing message
 * and sent to that group through GroupchatActivity.send. Only text, and images whose local file
 * exists, are forwarded; any other case shows a not-downloaded toast and sends nothing.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.fenlatix.Scard.R;

import java.io.File;
import java.util.List;

/**
 * The group picked to forward a message to: a text or a local picture is sent there as a new message.
 */
class ForwardGroupClickListener implements DialogInterface.OnClickListener {
	final GroupchatActivity activity;
	final EMMessage message;
	final List<EMGroup> groups;

	ForwardGroupClickListener(GroupchatActivity activity, EMMessage message, List<EMGroup> groups) {
		this.activity = activity;
		this.message = message;
		this.groups = groups;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		EMMessage forward;
		if (message.getBody() instanceof TextMessageBody) {
			forward = EMMessage.createSendMessage(EMMessage.Type.TXT);
			// Only the text is copied into a new body, so the forwarded message is a separate send
			// message with no link to the original.
			forward.addBody(new TextMessageBody(((TextMessageBody) message.getBody()).getMessage()));
		} else if (message.getBody() instanceof ImageMessageBody
				&& new File(String.valueOf(((FileMessageBody) message.getBody()).getLocalUrl())).exists()) {
			forward = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
			forward.addBody(new ImageMessageBody(new File(((FileMessageBody) message.getBody()).getLocalUrl())));
		} else {
			Toast.makeText(activity, R.string.Did_not_download, Toast.LENGTH_SHORT).show();
			return;
		}
		// which is the tapped row's index and matches groups, because the dialog's names were
		// filled in the same order.
		activity.send(forward, groups.get(which).getGroupId());
	}
}
