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
        AppHolder.getInstance().setGroupsSynced(true);
        // Loading needs both syncs. If contacts are still pending, nothing more happens here.
        if (AppHolder.getInstance().isContactsSynced()) {
            AppHolder.getInstance().loadGroupsAndConversations();
        }
    }

    @Override
    public void onError(int i, String s) {
        // A failed sync clears the flag; progress reports are ignored.
        AppHolder.getInstance().setGroupsSynced(false);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
