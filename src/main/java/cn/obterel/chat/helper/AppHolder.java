/*
 * Keeps process-wide chat state: the most recently constructed AppHolder becomes the shared
 * instance. Three volatile flags record whether groups, contacts and the blacklist have synced,
 * and ChatHelper reads them. getInstance returns null until some code constructs an AppHolder, and
 * both load methods only delegate to the chat SDK's group and chat managers.
 */
package cn.obterel.chat.helper;

import android.content.Context;

/**
 * 聊天模块的全局状态：应用的 Context，以及群组、联系人、黑名单的同步状态。
 */
public class AppHolder {
	private static AppHolder instance;
	public Context context;

	public AppHolder() {
		// Each constructor call replaces the shared instance, so getInstance only ever sees the
		// latest object.
		instance = this;
	}

	public static AppHolder getInstance() {
		return instance;
	}

	public Context getContext() {
		return context;
	}

	/** 群组、联系人、黑名单是否已和聊天服务器同步。 */
	private volatile boolean groupsSynced;
	/**
	 * The flags are volatile so that a value written by a sync callback on a background thread is
	 * visible to other threads without locking.
	 */
	private volatile boolean contactsSynced;
	private volatile boolean blackListSynced;

	/** 群组同步的结果。 */
	public void setGroupsSynced(boolean synced) {
		groupsSynced = synced;
	}

	public boolean isGroupsSynced() {
		return groupsSynced;
	}

	/** 联系人同步的结果。 */
	public void setContactsSynced(boolean synced) {
		contactsSynced = synced;
	}

	public boolean isContactsSynced() {
		return contactsSynced;
	}

	/** 黑名单同步的结果。 */
	public void setBlackListSynced(boolean synced) {
		blackListSynced = synced;
	}

	public boolean isBlackListSynced() {
		return blackListSynced;
	}

	/** 群组和联系人都已同步：把群组和会话载入内存，开始接收。 */
	public void loadGroupsAndConversations() {
		com.easemob.chat.EMGroupManager.getInstance().loadAllGroups();
		com.easemob.chat.EMChatManager.getInstance().loadAllConversations();
	}

	/** 连接时两者都已同步：同 loadGroupsAndConversations，在后台线程调用。 */
	public void initInBackground() {
		loadGroupsAndConversations();
	}
}
