/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

/** One chat message: who sent it to whom, its type, its body and its sending state. */
public class EMMessage {

    /** Keep this order: ordinals travel in Intent extras. */
    public enum Type { TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS, CREATE }

    public enum ChatType { Chat, GroupChat, ChatRoom }

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;
    public boolean isDelivered;
    /** Upload progress of a file message, 0..100. */
    public int progress;

    Type type;
    ChatType chatType = ChatType.Chat;
    String msgId;
    String from;
    String to;
    long msgTime;
    MessageBody body;
    boolean unread;
    boolean listened;
    final JSONObject attributes = new JSONObject();

    EMMessage(Type type) {
        this.type = type;
        this.msgId = UUID.randomUUID().toString().replace("-", "");
        this.msgTime = System.currentTimeMillis();
    }

    /** A new outgoing message from the logged-in user; its receiver is set with setReceipt. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    /** The conversation this message belongs to: the group for group messages, else the other party. */
    public String getUserName() {
        return chatType != ChatType.Chat || direct == Direct.SEND ? to : from;
    }

    private void put(String key, Object value) {
        try {
            attributes.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        return attributes.has(key) ? attributes.optBoolean(key, defaultValue) : defaultValue;
    }

    /** The message as the stand-in's server stores it. */
    JSONObject toJson() throws JSONException {
        return new JSONObject().put("msgId", msgId).put("from", from).put("to", to).put("time", msgTime)
                .put("type", type.name()).put("chatType", chatType.name())
                .put("body", body == null ? new JSONObject() : body.toJson()).put("attrs", attributes);
    }

    /** A message read back from the server; the direction is seen from the logged-in user. */
    static EMMessage fromJson(JSONObject json, String currentUser) {
        EMMessage message = new EMMessage(Type.valueOf(json.optString("type", "TXT")));
        message.msgId = json.optString("msgId");
        message.from = json.optString("from");
        message.to = json.optString("to");
        message.msgTime = json.optLong("time");
        message.chatType = ChatType.valueOf(json.optString("chatType", "Chat"));
        message.direct = message.from.equals(currentUser) ? Direct.SEND : Direct.RECEIVE;
        message.status = Status.SUCCESS;
        message.isAcked = json.optBoolean("acked");
        JSONObject body = json.optJSONObject("body");
        message.body = MessageBody.fromJson(message.type, body == null ? new JSONObject() : body);
        JSONObject attrs = json.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.put(key, attrs.opt(key));
            }
        }
        return message;
    }
}
