/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMChatRoomChangeListener;
import com.easemob.EMConnectionListener;
import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The chat client. Accounts, groups and messages live on the chat server (the school server's chat/* paths).
 * Login syncs the user's groups and messages into the local store; while logged in a poller fetches new messages,
 * keeps them in their conversation and announces each with the ordered broadcast getNewMessageBroadcastAction()
 * (extras "msgid", "from", "type" = Type ordinal). Callbacks come on the SDK's own threads. The last login is kept
 * on the device until logout and taken up again at the next init.
 */
public class EMChatManager {
    private static final String TAG = "EMChatManager";
    static final long POLL_MILLIS = 1000;
    private static final EMChatManager instance = new EMChatManager();

    final ExecutorService worker = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EMChat worker");
        thread.setDaemon(true);
        return thread;
    });
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMChatRoomChangeListener> chatRoomListeners = new CopyOnWriteArrayList<EMChatRoomChangeListener>();

    private volatile String currentUser;
    private volatile String token;
    /** Bumped by every login, logout and init: a poller of an older session stops. */
    private volatile int session;
    private long lastSeq;
    /** The code with which the server refused the kept session at init (0: none); a listener added later hears it. */
    private volatile int refused;

    /** The local store: every known message of each conversation, oldest first. */
    private final Map<String, List<EMMessage>> store = new LinkedHashMap<String, List<EMMessage>>();
    private final Map<String, EMConversation.EMConversationType> storeTypes = new HashMap<String, EMConversation.EMConversationType>();
    private final Map<String, EMMessage> byId = new HashMap<String, EMMessage>();
    /** The conversations loaded into memory. */
    private final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager() {
    }

    public static EMChatManager getInstance() {
        return instance;
    }

    /** Drops the session and everything it loaded. */
    synchronized void reset() {
        session++;
        token = null;
        currentUser = null;
        lastSeq = 0;
        refused = 0;
        store.clear();
        storeTypes.clear();
        byId.clear();
        conversations.clear();
        EMGroupManager.getInstance().reset();
        EMContactManager.getInstance().reset();
    }

    void clearListeners() {
        connectionListeners.clear();
        chatRoomListeners.clear();
    }

    String token() {
        return token;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    /** Whether a session is open (logged in and not logged out or ended by the server). */
    public boolean isLoggedIn() {
        return token != null;
    }

    /**
     * Checks the account on the chat server (unknown account or wrong password: onError(-1005)), syncs the user's
     * groups and messages, starts receiving, then onSuccess and the connection listeners' onConnected.
     */
    public void login(final String username, final String password, final EMCallBack callback) {
        worker.execute(() -> {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("username", username);
                params.put("password", password);
                open(username, ChatHttp.post("chat/login", params, null).optString("token"));
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            } catch (EaseMobException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /** The last successful login, kept on the device until logout, as the SDK keeps it. */
    private static SharedPreferences kept() {
        return EMChat.getInstance().context.getSharedPreferences("easemob_chat", Context.MODE_PRIVATE);
    }

    /**
     * At init: takes the kept session up again in the background and tells the connection listeners; a session that
     * the server refuses (account removed: -1023) reaches them as onDisconnected with the server's code.
     */
    void resume() {
        final String username = kept().getString("username", null);
        final String saved = kept().getString("token", null);
        if (saved == null) {
            return;
        }
        worker.execute(() -> {
            try {
                open(username, saved);
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            } catch (EaseMobException e) {
                reset();
                refused = e.getErrorCode();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onDisconnected(refused);
                }
            }
        });
    }

    /** Opens the session of the token: syncs the user's groups and messages, starts receiving and keeps the login. */
    private void open(String username, String opened) throws EaseMobException {
        int mine;
        synchronized (this) {
            reset();
            mine = session;
            token = opened;
            currentUser = username;
        }
        EMGroupManager.getInstance().getGroupsFromServer();
        syncMessages(mine, false);
        startPoller(mine);
        kept().edit().putString("username", username).putString("token", opened).apply();
    }

    /** Ends the session on the server and here; the stand-in has no device token, so unbindToken changes nothing. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        final String ended = token;
        reset();
        kept().edit().clear().apply();
        worker.execute(() -> {
            if (ended != null) {
                try {
                    ChatHttp.post("chat/logout", new HashMap<String, String>(), ended);
                } catch (EaseMobException e) {
                    EMLog.d(TAG, "logout: " + e.getMessage());
                }
            }
            if (callback != null) {
                callback.onSuccess();
            }
        });
    }

    /** Blocking: makes the chat account (-1015 when it exists already, -1001 when the server can't be reached). */
    public void createAccountOnServer(String username, String password) throws EaseMobException {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", password);
        ChatHttp.post("chat/register", params, null);
    }

    /** Loads every stored conversation into memory. */
    public synchronized void loadAllConversations() {
        for (String username : store.keySet()) {
            conversation(username, storeTypes.get(username));
        }
    }

    public EMConversation getConversation(String username) {
        EMConversation.EMConversationType type;
        synchronized (this) {
            type = storeTypes.get(username);
        }
        if (type == null) {
            type = EMGroupManager.getInstance().getGroup(username) != null
                    ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        }
        return getConversationByType(username, type);
    }

    public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        return conversation(username, type);
    }

    private synchronized EMConversation conversation(String username, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            if (!storeTypes.containsKey(username)) {
                storeTypes.put(username, type);
            }
            conversation = new EMConversation(username, storeTypes.get(username), stored(username));
            conversations.put(username, conversation);
        }
        return conversation;
    }

    /** Deletes the conversation's messages here and, for this user, on the server. */
    public boolean clearConversation(String username) {
        synchronized (this) {
            for (EMMessage message : stored(username)) {
                byId.remove(message.getMsgId());
            }
            stored(username).clear();
            EMConversation conversation = conversations.get(username);
            if (conversation != null) {
                conversation.clear();
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("conversation", username);
        postLater("chat/clear", params);
        return true;
    }

    public synchronized EMMessage getMessage(String msgId) {
        return byId.get(msgId);
    }

    public String getNewMessageBroadcastAction() {
        Context context = EMChat.getInstance().context;
        return "easemob.newmsg." + (context == null ? "" : context.getPackageName());
    }

    /** The broadcast of an incoming call (extras "from", "type": "voice" or "video"); the stand-in places no calls. */
    public String getIncomingCallBroadcastAction() {
        Context context = EMChat.getInstance().context;
        return "easemob.incomingcall.invite." + (context == null ? "" : context.getPackageName());
    }

    public void addConnectionListener(final EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
            if (isLoggedIn()) {
                worker.execute(listener::onConnected);
            } else if (refused != 0) {
                worker.execute(() -> listener.onDisconnected(refused));
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        if (listener != null && !chatRoomListeners.contains(listener)) {
            chatRoomListeners.add(listener);
        }
    }

    /** Leaves a chat room: its conversation is dropped. */
    public synchronized void leaveChatRoom(String roomId) {
        conversations.remove(roomId);
        for (EMMessage message : stored(roomId)) {
            byId.remove(message.getMsgId());
        }
        store.remove(roomId);
        storeTypes.remove(roomId);
    }

    /**
     * Sends a message: it joins its conversation, a file body is uploaded first (onProgress with the percentage),
     * then the server stores it for the receiver(s). status/progress follow, then onSuccess or onError.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.direct = EMMessage.Direct.SEND;
        if (message.from == null) {
            message.from = currentUser;
        }
        message.status = EMMessage.Status.INPROGRESS;
        message.progress = 0;
        store(message.getUserName(), message);
        final String sender = token;
        worker.execute(() -> {
            try {
                if (message.body instanceof FileMessageBody) {
                    upload(message, (FileMessageBody) message.body, sender, callback);
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put("message", message.toJson().toString());
                ChatHttp.post("chat/send", params, sender);
                message.progress = 100;
                message.status = EMMessage.Status.SUCCESS;
                if (callback != null) {
                    callback.onSuccess();
                }
            } catch (EaseMobException e) {
                message.status = EMMessage.Status.FAIL;
                if (callback != null) {
                    callback.onError(e.getErrorCode(), e.getMessage());
                }
            } catch (JSONException e) {
                message.status = EMMessage.Status.FAIL;
                if (callback != null) {
                    callback.onError(EMError.GENERAL_ERROR, e.getMessage());
                }
            }
        });
    }

    private void upload(final EMMessage message, FileMessageBody body, String sender, final EMCallBack callback) throws EaseMobException {
        if (body.remoteUrl == null) {
            File file = new File(String.valueOf(body.localUrl));
            if (!file.isFile()) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "file not found: " + body.localUrl);
            }
            JSONObject answer = ChatHttp.upload("chat/upload", file, sender, percent -> {
                message.progress = percent;
                if (callback != null) {
                    callback.onProgress(percent, null);
                }
            });
            body.remoteUrl = answer.optString("url");
            body.secret = answer.optString("secret");
        }
        if (body instanceof ImageMessageBody && ((ImageMessageBody) body).thumbnailUrl == null) {
            // The server keeps one copy of a picture: its thumbnail is the picture itself.
            ((ImageMessageBody) body).thumbnailUrl = body.remoteUrl;
            ((ImageMessageBody) body).thumbnailSecret = body.secret;
        }
        if (body instanceof VideoMessageBody) {
            VideoMessageBody video = (VideoMessageBody) body;
            if (video.thumbnailUrl == null && video.localThumb != null && new File(video.localThumb).isFile()) {
                JSONObject answer = ChatHttp.upload("chat/upload", new File(video.localThumb), sender, null);
                video.thumbnailUrl = answer.optString("url");
                video.thumbnailSecret = answer.optString("secret");
            }
        }
    }

    /** Fetches a file over HTTP into localPath, with onProgress(0..100), then onSuccess or onError(code, msg). */
    public void downloadFile(final String remoteUrl, final String localPath, final Map<String, String> headers, final EMCallBack callback) {
        worker.execute(() -> {
            try {
                ChatHttp.download(remoteUrl, new File(localPath), headers, percent -> callback.onProgress(percent, null));
                callback.onSuccess();
            } catch (EaseMobException e) {
                callback.onError(e.getErrorCode(), e.getMessage());
            }
        });
    }

    /** Blocking: fetches what a message shows (picture, voice, video thumbnail) into its local path; status follows. */
    public void asyncFetchMessage(EMMessage message) {
        message.status = fetchAttachment(message) ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
    }

    /** Tells the server that the user has read the message. */
    public void ackMessageRead(String username, String msgId) throws EaseMobException {
        if (!isLoggedIn()) {
            throw new EaseMobException(EMError.UNAUTHORIZED, "not logged in");
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("from", username);
        params.put("msgId", msgId);
        postLater("chat/ack", params);
    }

    /** A POST of this session on the worker thread; a failure is only logged. */
    void postLater(final String path, final Map<String, String> params) {
        final String sender = token;
        if (sender == null) {
            return;
        }
        worker.execute(() -> {
            try {
                ChatHttp.post(path, params, sender);
            } catch (EaseMobException e) {
                EMLog.e(TAG, path + ": " + e.getMessage());
            }
        });
    }

    // ---- the local store ----

    /** The stored messages of a conversation (the list itself; lock it to read). */
    synchronized List<EMMessage> stored(String username) {
        List<EMMessage> messages = store.get(username);
        if (messages == null) {
            messages = Collections.synchronizedList(new ArrayList<EMMessage>());
            store.put(username, messages);
        }
        return messages;
    }

    synchronized void store(String username, EMMessage message) {
        if (!storeTypes.containsKey(username)) {
            storeTypes.put(username, EMConversation.EMConversationType.valueOf(message.getChatType().name()));
        }
        if (!byId.containsKey(message.getMsgId())) {
            byId.put(message.getMsgId(), message);
            stored(username).add(message);
        }
        EMConversation conversation = conversations.get(username);
        if (conversation != null) {
            conversation.added(message);
        }
    }

    void unstore(String username, String msgId) {
        synchronized (this) {
            EMMessage message = byId.remove(msgId);
            if (message != null) {
                stored(username).remove(message);
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("msgId", msgId);
        postLater("chat/delete", params);
    }

    // ---- receiving ----

    /** Fetches the session's messages newer than the last one seen; at login they are history (already read). */
    private void syncMessages(int mine, boolean announce) throws EaseMobException {
        String answer = ChatHttp.get("chat/messages?since=" + lastSeq, token);
        List<EMMessage> fresh = new ArrayList<EMMessage>();
        try {
            JSONObject json = new JSONObject(answer);
            JSONArray list = json.getJSONArray("messages");
            for (int i = 0; i < list.length(); i++) {
                EMMessage message = EMMessage.fromJson(list.getJSONObject(i), currentUser);
                synchronized (this) {
                    if (mine != session || byId.containsKey(message.getMsgId())) {
                        continue;
                    }
                }
                message.setUnread(announce && message.direct == EMMessage.Direct.RECEIVE);
                localPaths(message);
                if (!fetchAttachment(message)) {
                    message.status = EMMessage.Status.FAIL;
                }
                fresh.add(message);
            }
            synchronized (this) {
                if (mine != session) {
                    return;
                }
                lastSeq = Math.max(lastSeq, json.optLong("seq"));
                if (!announce) {
                    for (EMMessage message : fresh) {
                        store(message.getUserName(), message);
                    }
                }
            }
        } catch (JSONException e) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "bad messages: " + e.getMessage());
        }
        if (announce && !fresh.isEmpty()) {
            deliver(mine, fresh);
        }
    }

    /**
     * On the main thread, as the app's receivers run: store each message, then announce it, each in a turn of its
     * own after the previous announcement has reached its first receiver (ordered broadcasts don't overlap).
     */
    private void deliver(final int mine, final List<EMMessage> fresh) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mine != session) {
                return;
            }
            EMMessage message = fresh.remove(0);
            store(message.getUserName(), message);
            Context context = EMChat.getInstance().context;
            if (context != null) {
                Intent intent = new Intent(getNewMessageBroadcastAction());
                intent.putExtra("msgid", message.getMsgId());
                intent.putExtra("from", message.getFrom());
                intent.putExtra("type", message.getType().ordinal());
                context.sendOrderedBroadcast(intent, null);
            }
            if (!fresh.isEmpty()) {
                deliver(mine, fresh);
            }
        });
    }

    private void startPoller(final int mine) {
        Thread poller = new Thread(() -> {
            while (mine == session) {
                try {
                    Thread.sleep(POLL_MILLIS);
                    if (mine != session) {
                        return;
                    }
                    syncMessages(mine, true);
                } catch (InterruptedException e) {
                    return;
                } catch (EaseMobException e) {
                    if (e.getErrorCode() == EMError.CONNECTION_CONFLICT || e.getErrorCode() == EMError.USER_REMOVED) {
                        // the server ended this session: another login of the account, or the account is gone
                        synchronized (this) {
                            if (mine != session) {
                                return;
                            }
                            session++;
                            token = null;
                        }
                        for (EMConnectionListener listener : connectionListeners) {
                            listener.onDisconnected(e.getErrorCode());
                        }
                        return;
                    }
                    EMLog.d(TAG, "receive: " + e.getMessage());
                }
            }
        }, "EMChat receiver");
        poller.setDaemon(true);
        poller.start();
    }

    /** Where a message's files are kept on this device. */
    private static void localPaths(EMMessage message) {
        if (!(message.body instanceof FileMessageBody)) {
            return;
        }
        FileMessageBody body = (FileMessageBody) message.body;
        PathUtil paths = PathUtil.getInstance();
        switch (message.getType()) {
            case IMAGE:
                body.localUrl = new File(paths.getImagePath(), lastSegment(body.remoteUrl)).getAbsolutePath();
                break;
            case VOICE:
                body.localUrl = new File(paths.getVoicePath(), lastSegment(body.remoteUrl)).getAbsolutePath();
                break;
            case VIDEO:
                body.localUrl = new File(paths.getVideoPath(), lastSegment(body.remoteUrl)).getAbsolutePath();
                String thumb = ((VideoMessageBody) body).thumbnailUrl;
                if (thumb != null) {
                    ((VideoMessageBody) body).localThumb = new File(paths.getImagePath(), lastSegment(thumb)).getAbsolutePath();
                }
                break;
            default:
                body.localUrl = new File(paths.getFilePath(), String.valueOf(body.fileName)).getAbsolutePath();
                break;
        }
    }

    private static String lastSegment(String url) {
        String name = String.valueOf(url);
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** Downloads what the message shows if it is not here yet: the picture, the voice, the video's thumbnail. */
    private static boolean fetchAttachment(EMMessage message) {
        if (!(message.body instanceof FileMessageBody)) {
            return true;
        }
        FileMessageBody body = (FileMessageBody) message.body;
        String remote = body.remoteUrl;
        String local = body.localUrl;
        String secret = body.secret;
        if (message.getType() == EMMessage.Type.VIDEO) {
            VideoMessageBody video = (VideoMessageBody) body;
            remote = video.thumbnailUrl;
            local = video.localThumb;
            secret = video.thumbnailSecret;
        } else if (message.getType() == EMMessage.Type.FILE) {
            return true;
        }
        if (local == null || new File(local).isFile()) {
            return true;
        }
        if (remote == null) {
            return false;
        }
        Map<String, String> headers = new HashMap<String, String>();
        if (secret != null && !secret.isEmpty()) {
            headers.put("share-secret", secret);
        }
        try {
            ChatHttp.download(remote, new File(local), headers, null);
            return true;
        } catch (EaseMobException e) {
            EMLog.e(TAG, "fetch " + remote + ": " + e.getMessage());
            return false;
        }
    }
}
