package cn.obterel.scard.activity;

import com.easemob.EMCallBack;

import cn.obterel.chat.helper.AppHolder;

/**
 * Records whether the groups synced with the chat server, and once the contacts have synced too,
 * loads groups and conversations.
 */
final class GroupSyncCallback implements EMCallBack {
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
