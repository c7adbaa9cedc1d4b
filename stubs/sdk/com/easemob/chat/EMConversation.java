/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages with one user or in one group. Like the SDK, it holds a page of the newest messages in memory;
 * older ones stay in the local store (synced from the server at login) until loadMoreMsgFromDB pages them in.
 */
public class EMConversation {

    public enum EMConversationType { Chat, GroupChat, ChatRoom }

    static final int PAGE = 20;

    private final String username;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String username, EMConversationType type, List<EMMessage> stored) {
        this.username = username;
        this.type = type;
        synchronized (stored) {
            messages.addAll(stored.subList(Math.max(0, stored.size() - PAGE), stored.size()));
        }
    }

    public String getUserName() {
        return username;
    }

    public EMConversationType getType() {
        return type;
    }

    /** The messages in memory, oldest first (the list itself, as the SDK hands it out). */
    public List<EMMessage> getAllMessages() {
        return messages;
    }

    /** The message at this position; reading it marks it read. */
    public synchronized EMMessage getMessage(int position) {
        EMMessage message = messages.get(position);
        message.setUnread(false);
        return message;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public void resetUnreadMsgCount() {
        List<EMMessage> stored = EMChatManager.getInstance().stored(username);
        synchronized (stored) {
            for (EMMessage message : stored) {
                message.setUnread(false);
            }
        }
        synchronized (this) {
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
    }

    /** Adds a message (sent or received) to memory and to the local store. */
    public void addMessage(EMMessage message) {
        EMChatManager.getInstance().store(username, message);
    }

    synchronized void added(EMMessage message) {
        for (EMMessage known : messages) {
            if (known.getMsgId().equals(message.getMsgId())) {
                return;
            }
        }
        messages.add(message);
    }

    /** Deletes a message here, in the local store and, for this user, on the server. */
    public void removeMessage(String msgId) {
        synchronized (this) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).getMsgId().equals(msgId)) {
                    messages.remove(i);
                    break;
                }
            }
        }
        EMChatManager.getInstance().unstore(username, msgId);
    }

    /** Pages in up to pageSize stored messages older than startMsgId, puts them in front and returns them. */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        List<EMMessage> stored = EMChatManager.getInstance().stored(username);
        List<EMMessage> older = new ArrayList<EMMessage>();
        synchronized (stored) {
            int end = 0;
            while (end < stored.size() && !stored.get(end).getMsgId().equals(startMsgId)) {
                end++;
            }
            if (end < stored.size()) {
                older.addAll(stored.subList(Math.max(0, end - pageSize), end));
            }
        }
        synchronized (this) {
            messages.addAll(0, older);
        }
        return older;
    }

    public List<EMMessage> loadMoreGroupMsgFromDB(String startMsgId, int pageSize) {
        return loadMoreMsgFromDB(startMsgId, pageSize);
    }

    synchronized void clear() {
        messages.clear();
    }
}
