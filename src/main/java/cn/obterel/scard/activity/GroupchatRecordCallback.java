/*
 * Receives the recorder's end result and turns it into either a voice message sent through the
 * activity or a short toast. The choice depends only on the sign and value of msg.what.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.fenlatix.Scard.R;

import java.io.File;

/**
 * 录音结束：msg.what 为录音秒数（大于 0 时把 msg.obj 的 amr 文件作为语音发出），
 * 0 为太短，-1 为已取消，-4 为没有 SD 卡，其余为录音失败。
 */
class GroupchatRecordCallback implements Handler.Callback {

	private final GroupchatActivity activity;

	GroupchatRecordCallback(GroupchatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// For example, what = 5 wraps the File in msg.obj as a VoiceMessageBody with a length of 5
		// seconds.
		if (msg.what > 0) {
			activity.sendFileMessage(EMMessage.Type.VOICE, new VoiceMessageBody((File) msg.obj, msg.what));
		} else if (msg.what == 0) {
			Toast.makeText(activity, R.string.The_recording_time_is_too_short, Toast.LENGTH_SHORT).show();
		} else if (msg.what == -4) {
			Toast.makeText(activity, R.string.Send_voice_need_sdcard_support, Toast.LENGTH_SHORT).show();
		} else if (msg.what != -1) {
			Toast.makeText(activity, R.string.recoding_fail, Toast.LENGTH_SHORT).show();
		}
		// Every result counts as handled, including the silent cancel.
		return true;
	}
}
