/*
 * Runs each server fetch for groups, contacts or the blacklist on a new thread of its own and
 * reports the outcome through the caller's callback, so the callbacks run off the UI thread. The
 * isXSynced queries only read AppHolder's flags, so an AppHolder must already have been
 * constructed or they throw a NullPointerException.
 */
package cn.obterel.chat.helper;

import com.easemob.EMCallBack;
import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

/**
 * 与聊天服务器的同步：群组、联系人、黑名单各在后台线程取一次，结果交给回调（回调再记下 AppHolder 的同步状态）。
 */
public class ChatHelper {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final ChatHelper instance = new ChatHelper();

	public static ChatHelper getInstance() {
		return instance;
	}

	/** 群组已同步 */
	public boolean isGroupsSynced() {
		return AppHolder.getInstance().isGroupsSynced();
	}

	/** 联系人已同步 */
	public boolean isContactsSynced() {
		return AppHolder.getInstance().isContactsSynced();
	}

	/** 黑名单已同步 */
	public boolean isBlackListSynced() {
		return AppHolder.getInstance().isBlackListSynced();
	}

	/** 从服务器取群组 */
	public void fetchGroupsFromServer(final EMCallBack callback) {
		new Thread() {
			@Override
			public void run() {
				try {
					// onSuccess carries no data here. Only an EaseMobException leads to onError,
					// which passes on the SDK's error code and message.
					EMGroupManager.getInstance().getGroupsFromServer();
					callback.onSuccess();
				} catch (EaseMobException e) {
					callback.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}.start();
	}

	/** 从服务器取联系人的用户名 */
	public void fetchContactsFromServer(final EMValueCallBack<List<String>> callback) {
		new Thread() {
			@Override
			public void run() {
				try {
					// The user-name list goes straight to onSuccess. When the SDK throws
					// EaseMobException, onSuccess is not called and onError is called instead.
					callback.onSuccess(EMContactManager.getInstance().getContactUserNames());
				} catch (EaseMobException e) {
					callback.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}.start();
	}

	/** 从服务器取黑名单 */
	public void fetchBlackListFromServer(final EMValueCallBack<List<String>> callback) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Same pattern as the contact fetch, but it asks the server for the
					// blacklisted user names.
					callback.onSuccess(EMContactManager.getInstance().getBlackListUsernamesFromServer());
				} catch (EaseMobException e) {
					callback.onError(e.getErrorCode(), e.getMessage());
				}
			}
		}.start();
	}
}
