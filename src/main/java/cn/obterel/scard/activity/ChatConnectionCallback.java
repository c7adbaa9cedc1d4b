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
        AppHolder.getInstance().setChatConnected(true);
        if (AppHolder.getInstance().isUserInfoPending()) {
            AppHolder.getInstance().refreshUserInfo();
        }
    }

    @Override
    public void onError(int i, String s) {
        AppHolder.getInstance().setChatConnected(false);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
