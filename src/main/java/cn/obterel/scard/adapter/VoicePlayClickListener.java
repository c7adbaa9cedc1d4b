/*
 * Plays a voice message on tap and marks a received one as listened.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.mycompany.audio.AudioInterface;

import java.io.File;

/**
 * 点击语音消息：播放本地文件（发出的，或已下载的），没有时按地址下载后播放；正在播放的再点一次则停止。
 */
class VoicePlayClickListener implements View.OnClickListener {

	final ChatMessageAdapter adapter;
	final EMMessage message;

	VoicePlayClickListener(ChatMessageAdapter adapter, EMMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		// A local path that is set and still exists on disk is played directly; otherwise playback
		// goes through the remote URL.
		if (body.getLocalUrl() != null && new File(body.getLocalUrl()).exists()) {
			AudioInterface.startPlay(body.getLocalUrl(), null, null);
		} else {
			AudioInterface.startPlayRmt(body.getRemoteUrl(), null, null);
		}
		// Only the first play of a received message changes its flag and redraws the list.
		if (message.direct == EMMessage.Direct.RECEIVE && !message.isListened()) {
			message.setListened(true);
			adapter.notifyDataSetChanged();
		}
	}
}
