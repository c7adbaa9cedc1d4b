package cn.obterel.chat.helper;

/**
 * 同步完成的回调。
 */
public interface SyncListener {
	void onSyncComplete(boolean success);
}
