/*
 * Runs on the UI thread after a successful chat login. It hides the loading indicator, loads chat
 * groups and conversations from the chat library, logs the success and opens the main screen.
 */
package cn.obterel.scard.activity;

import android.content.Intent;

import cn.obterel.scard.util.LogUtil;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ChatLoginSuccessRunnable implements Runnable {
    final ChatLoginCallback callback;
    ChatLoginSuccessRunnable(ChatLoginCallback callback){
        this.callback = callback;
    }

   @Override
   public void run() {
    callback.activity.hideLoading();
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
            LogUtil.log("登陆聊天服务器成功！");
           callback.activity.startActivity(new Intent(callback.activity, MainActivity.class));
        }

}
