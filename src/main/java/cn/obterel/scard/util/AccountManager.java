/*
 * Keeps the chat account: credentials in preferences, login and logout through the EaseMob chat
 * manager, and an in-memory map of contact profiles keyed by username. init must run first,
 * because the preference reads use the context it stores, and it registers the call, cmd-toast and
 * value receivers. Logout empties the map and marks groups, contacts and blacklist as unsynced, so
 * they are synced again after the next login. ContactManager answers profile lookups from that map
 * alone.
 */
package cn.obterel.scard.util;

import android.content.Context;

import cn.obterel.chat.helper.AppHolder;
import cn.obterel.scard.meta.User;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天账号：登录、退出，以及内存中的联系人。
 */
public class AccountManager extends AppHolder {
	private Map<String, User> contacts = new HashMap<String, User>();

	public static AccountManager getInstance() {
		// The cast holds only when the AppHolder singleton was created as an AccountManager;
		// otherwise it throws ClassCastException.
		return (AccountManager) AppHolder.getInstance();
	}

	public void init(Context context) {
		this.context = context;
		clearSyncState();
		// 来电、透传消息的广播接收者
		context.registerReceiver(new cn.obterel.scard.receiver.IncomingCallReceiver(),
				new android.content.IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction()));
		new CmdReceiverHost(this);
		new ValueReceiverHost(this);
	}

	public String getUsername() {
		// Returns an empty string when nothing is saved, and login then passes empty credentials.
		return PrefUtils.getString(context, "UserName", "");
	}

	public String getPassword() {
		return PrefUtils.getString(context, "PassWord", "");
	}

	/**
	 * Stores only the username; the saved password is left as it is.
	 */
	public void setUser(String username) {
		PrefUtils.putString(context, "UserName", username);
	}

	/** 删除保存的聊天用户 */
	public void removeUser(String deviceId) {
		// Blanks both saved credentials, so the getters return empty strings afterwards.
		PrefUtils.putString(context, "UserName", "");
		PrefUtils.putString(context, "PassWord", "");
	}

	public void login(boolean showToast, EMCallBack callback) {
		// Logs in with the saved credentials; success or failure reaches callback.
		EMChatManager.getInstance().login(getUsername(), getPassword(), callback);
	}

	/** 退出聊天服务器；unbindToken 为 true 时同时解绑推送 */
	public void logout(boolean unbindToken, EMCallBack callback) {
		// Contacts are dropped before the chat logout call, so lookups come back empty even if
		// logout then fails.
		contacts.clear();
		clearSyncState();
		EMChatManager.getInstance().logout(unbindToken, callback);
	}

	/** 群组、联系人、黑名单都需要重新同步 */
	private void clearSyncState() {
		setGroupsSynced(false);
		setContactsSynced(false);
		setBlackListSynced(false);
	}

	public boolean isLoggedIn() {
		return EMChatManager.getInstance().isLoggedIn();
	}

	/**
	 * Replaces the map reference. The passed map becomes the one that saveContacts writes into and
	 * fetchUsers reads.
	 */
	public void setContacts(Map<String, User> contacts) {
		this.contacts = contacts;
	}

	private final ContactManager contactManager = new ContactManager();
	private final ContactSyncState contactSyncState = new ContactSyncState();

	public ContactManager getContactManager() {
		return contactManager;
	}

	public ContactSyncState getContactSyncState() {
		return contactSyncState;
	}

	/** 联系人的资料：聊天服务器只给用户名，资料取自内存中的联系人。 */
	public class ContactManager {
		public void fetchUsers(final List<String> usernames, final com.easemob.EMValueCallBack<List<User>> callback) {
			List<User> users = new java.util.ArrayList<User>();
			// Usernames with no saved profile are skipped, so the result can be shorter than the
			// input. Only onSuccess is called, synchronously on the caller's thread.
			for (String username : usernames) {
				User user = contacts.get(username);
				if (user != null) {
					users.add(user);
				}
			}
			callback.onSuccess(users);
		}
	}

	/** 联系人资料是否已同步 */
	public static class ContactSyncState {
		/**
		 * volatile makes a write from one thread visible to readers on other threads.
		 */
		private volatile boolean synced;

		public void setSynced(boolean synced) {
			this.synced = synced;
		}
	}

	public void saveContacts(List<User> users) {
		// A user whose username is already present replaces the earlier entry; saved contacts
		// absent from users stay.
		for (User user : users) {
			contacts.put(user.getUsername(), user);
		}
	}
}
