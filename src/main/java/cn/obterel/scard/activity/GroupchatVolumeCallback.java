/*
 * Relays each volume level reported during recording to the activity's micImageHandler, as an
 * empty message whose what is that level.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 录音音量（msg.what）交给 GroupchatMicImageHandler，显示对应的话筒图片。
 */
class GroupchatVolumeCallback implements Handler.Callback {

	private final GroupchatActivity activity;

	GroupchatVolumeCallback(GroupchatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		activity.micImageHandler.sendEmptyMessage(msg.what);
		return true;
	}
}
