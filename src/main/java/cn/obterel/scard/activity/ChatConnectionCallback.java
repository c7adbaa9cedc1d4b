package cn.obterel.scard.activity;

import com.easemob.EMCallBack;

import cn.obterel.chat.helper.AppHolder;

/**
 * Records whether the chat connection is up, and refreshes user info if that refresh was waiting
 * on the connection.
 */
final class ChatConnectionCallback implements EMCallBack {
    @Override
    public void onSuccess() {
        AppHolder.getInstance().setGroupsSynced(true);
        if (AppHolder.getInstance().isContactsSynced()) {
            AppHolder.getInstance().loadGroupsAndConversations();
        }
    }

    @Override
    public void onError(int i, String s) {
        AppHolder.getInstance().setGroupsSynced(false);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
