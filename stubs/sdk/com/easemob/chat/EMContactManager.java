/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.exceptions.EaseMobException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Contacts and the blacklist (users whose messages the server no longer delivers to this user). */
public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();

    private final List<String> blackList = new ArrayList<String>();

    public static EMContactManager getInstance() {
        return instance;
    }

    synchronized void reset() {
        blackList.clear();
    }

    /** Blocking: puts the user on this user's blacklist on the server (both: the stand-in blocks one way). */
    public void addUserToBlackList(String username, boolean both) throws EaseMobException {
        ChatHttp.post("chat/blacklist/add", params(username), EMChatManager.getInstance().token());
        synchronized (this) {
            if (!blackList.contains(username)) {
                blackList.add(username);
            }
        }
    }

    /** Keeps a blacklist fetched from the server. */
    public synchronized void saveBlackList(List<String> usernames) {
        blackList.clear();
        blackList.addAll(usernames);
    }

    /** Blocking. */
    public List<String> getBlackListUsernamesFromServer() throws EaseMobException {
        return names(ChatHttp.get("chat/blacklist", EMChatManager.getInstance().token()));
    }

    /** Blocking: the users who share a group with this user. */
    public List<String> getContactUserNames() throws EaseMobException {
        return names(ChatHttp.get("chat/contacts", EMChatManager.getInstance().token()));
    }

    private static List<String> names(String answer) throws EaseMobException {
        List<String> names = new ArrayList<String>();
        try {
            JSONArray list = new JSONArray(answer);
            for (int i = 0; i < list.length(); i++) {
                names.add(list.getString(i));
            }
        } catch (JSONException e) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "bad list: " + e.getMessage());
        }
        return names;
    }

    private static Map<String, String> params(String username) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        return params;
    }
}
