/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.EMGroupChangeListener;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The user's groups: synced from the chat server at login, loaded into memory by loadAllGroups. */
public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> stored = new LinkedHashMap<String, EMGroup>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    synchronized void reset() {
        stored.clear();
        groups.clear();
    }

    void clearListeners() {
        listeners.clear();
    }

    public synchronized void loadAllGroups() {
        groups.putAll(stored);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups.values());
    }

    /** A group in memory, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** Blocking: the user's groups from the server; they replace the stored ones and those in memory. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        String answer = ChatHttp.get("chat/groups", EMChatManager.getInstance().token());
        List<EMGroup> fetched = new ArrayList<EMGroup>();
        try {
            JSONArray list = new JSONArray(answer);
            for (int i = 0; i < list.length(); i++) {
                JSONObject json = list.getJSONObject(i);
                EMGroup group = new EMGroup(json.getString("id"));
                group.groupName = json.optString("name");
                group.msgBlocked = json.optBoolean("blocked");
                JSONArray members = json.optJSONArray("members");
                for (int m = 0; members != null && m < members.length(); m++) {
                    group.members.add(members.getString(m));
                }
                fetched.add(group);
            }
        } catch (JSONException e) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "bad groups: " + e.getMessage());
        }
        synchronized (this) {
            boolean loaded = !groups.isEmpty();
            stored.clear();
            groups.clear();
            for (EMGroup group : fetched) {
                stored.put(group.getGroupId(), group);
                if (loaded) {
                    groups.put(group.getGroupId(), group);
                }
            }
        }
        return fetched;
    }

    /** Blocking: leaves the group on the server and forgets it here. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        ChatHttp.post("chat/group/exit", params(groupId), EMChatManager.getInstance().token());
        synchronized (this) {
            stored.remove(groupId);
            groups.remove(groupId);
        }
    }

    /** Blocking: the server stops delivering the group's messages to this user. */
    public void blockGroupMessage(String groupId) throws EaseMobException {
        block(groupId, true);
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        block(groupId, false);
    }

    private void block(String groupId, boolean blocked) throws EaseMobException {
        Map<String, String> params = params(groupId);
        params.put("blocked", String.valueOf(blocked));
        ChatHttp.post("chat/group/block", params, EMChatManager.getInstance().token());
        synchronized (this) {
            EMGroup group = stored.get(groupId);
            if (group != null) {
                group.msgBlocked = blocked;
            }
        }
    }

    private static Map<String, String> params(String groupId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("groupId", groupId);
        return params;
    }
}
