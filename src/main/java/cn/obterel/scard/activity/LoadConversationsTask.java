/*
 * Runnable posted to the UI thread after a successful chat login. It loads all groups through
 * EMGroupManager, then all conversations through EMChatManager, and then logs success.
 */
package cn.obterel.scard.activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import cn.obterel.scard.util.LogUtil;

class LoadConversationsTask implements Runnable {

  final MainChatLoginCallback owner;

  LoadConversationsTask(MainChatLoginCallback owner) {
    this.owner = owner;
  }

  @Override public void run() {
    EMGroupManager.getInstance().loadAllGroups();
    EMChatManager.getInstance().loadAllConversations();
    LogUtil.log("登陆聊天服务器成功！");
  }
}
