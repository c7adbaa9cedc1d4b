/*
 * Opens the video player when a thumbnail that ChatVideoThumbnailTask made clickable is tapped.
 * The intent carries the local URL, secret and remote URL taken from the message's video body. A
 * received message that is not yet acked is marked acked and gets a read receipt before the
 * activity starts.
 */
package cn.obterel.scard.widget;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.ShowVideoActivity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;

// 视频缩略图点击事件
class VideoClickListener implements View.OnClickListener{
	final ChatVideoThumbnailTask task;

    VideoClickListener(ChatVideoThumbnailTask task) {
	  this.task = task;
	}
    @Override
    public void onClick(View v) {
        if (task.localPath != null) {
            VideoMessageBody videoBody = (VideoMessageBody) task.message.getBody();

            Intent intent = new Intent(task.activity, ShowVideoActivity.class);
            intent.putExtra("localpath", videoBody.getLocalUrl());
            intent.putExtra("secret", videoBody.getSecret());
            intent.putExtra("remotepath", videoBody.getRemoteUrl());
            if (task.message != null && task.message.direct == EMMessage.Direct.RECEIVE && !task.message.isAcked) {
                // The flag is set before the receipt call, so even if that call throws, the
                // message counts as acked and a later tap sends no receipt.
                task.message.isAcked = true;
                // 视频已读回执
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
