/*
 * Registers the login screen's username and password as an account on the chat server. If that
 * fails, it logs a message instead of throwing: one for no network, one for an existing user, one
 * for no permission, and otherwise the exception message.
 */
package cn.obterel.scard.activity;

import cn.obterel.scard.util.LogUtil;

import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class CreateChatAccountRunnable implements Runnable {
    final LoginActivity activity;
    CreateChatAccountRunnable(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            EMChatManager.getInstance().createAccountOnServer(activity.username, activity.password);
            LogUtil.log("登陆聊天注册成功！");
        } catch (EaseMobException e) {
            int errorCode = e.getErrorCode();
            if(errorCode == EMError.NONETWORK_ERROR) {
                LogUtil.log("网络异常，请检查网络！");
            } else if(errorCode == EMError.USER_ALREADY_EXISTS) {
                LogUtil.log("用户已存在！");
            } else if(errorCode == EMError.UNAUTHORIZED) {
                LogUtil.log("注册失败，无权限！");
            } else {
                LogUtil.log("注册失败: " + e.getMessage());
            }
        }
    }

}
