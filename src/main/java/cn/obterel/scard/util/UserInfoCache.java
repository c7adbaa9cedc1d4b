/*
 * Process-wide key-value store held as a lazily created singleton. Keys are first registered as
 * either object keys or list keys, and values are then stored and read only under registered keys.
 * put sends type names to registration and any other value to putValue. getGroupsWithHeads reads
 * the value under "GroupUserInfo" and converts it to GroupVO rows through a Gson round trip. Only
 * getInstance is synchronized.
 */
package cn.obterel.scard.util;

import cn.obterel.scard.meta.GroupVO;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class UserInfoCache {

    public static final String TYPE_OBJECT = "Object";
    public static final String TYPE_ARRAY_LIST = "ArrayList";

    private UserInfoCache() {

    }

    private static UserInfoCache instance = null;

    private HashMap<String, Object> objectValues = new HashMap<String, Object>();
    private HashMap<String, ArrayList<Object>> listValues = new HashMap<String, ArrayList<Object>>();
    /**
     * These key lists decide which map putValue and getValue use; a key in neither is ignored by
     * putValue and reads as null.
     */
    private ArrayList<String> objectKeys = new ArrayList<String>();
    private ArrayList<String> listKeys = new ArrayList<String>();

    /**
     * Synchronized so that two first calls from different threads cannot create two instances.
     */
    public static synchronized UserInfoCache getInstance() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    public String createEntry(String type) {
        // A random UUID gives a fresh key on each call; an unknown type string still returns a key
        // but registers nothing.
        String uuid = UUID.randomUUID().toString();
        if (type.equals(TYPE_OBJECT)) {
            objectValues.put(uuid, null);
            objectKeys.add(uuid);
        } else if (type.equals(TYPE_ARRAY_LIST)) {
            objectValues.put(uuid, null);
            listKeys.add(uuid);
        }
        return uuid;
    }

    /**
     * Registers a key chosen by the caller; registering the same key twice adds it to its key list
     * twice.
     */
    public void registerKey(String uuid, String type) {
        if (type.equals(TYPE_OBJECT)) {
            objectValues.put(uuid, null);
            objectKeys.add(uuid);
        } else if (type.equals(TYPE_ARRAY_LIST)) {
            objectValues.put(uuid, null);
            listKeys.add(uuid);
        }
    }

    /**
     * A type name (TYPE_OBJECT or TYPE_ARRAY_LIST) registers the key; any other value is stored
     * under it.
     */
    public void put(String key, Object value) {
        // Calling equals on the constants means a null value does not throw and goes on to
        // putValue.
        if (TYPE_OBJECT.equals(value) || TYPE_ARRAY_LIST.equals(value)) {
            registerKey(key, (String) value);
        } else {
            putValue(key, value);
        }
    }

    /**
     * A value under an unregistered key is dropped without error.
     */
    public void putValue(String uuid, Object obj) {
        if (objectKeys.contains(uuid)) {
            objectValues.remove(uuid);
            objectValues.put(uuid, obj);
        } else if (listKeys.contains(uuid)) {
            listValues.remove(uuid);
            // For a list key the value must be an ArrayList or null; any other object throws
            // ClassCastException here.
            listValues.put(uuid, (ArrayList<Object>) obj);
        }
    }

    /**
     * The groups stored under "GroupUserInfo" (the im/users reply), as group list rows; empty
     * before the reply has come.
     */
    public GroupVO[] getGroupsWithHeads() {
        Object groups = getValue("GroupUserInfo");
        if (groups == null) {
            return new GroupVO[0];
        }
        Gson gson = new Gson();
        // The stored value is written to JSON and parsed back as a GroupVO array, so any structure
        // with matching field names converts.
        return gson.fromJson(gson.toJson(groups), GroupVO[].class);
    }

    public Object getValue(String uuid) {
        // Object keys are checked before list keys.
        if (objectKeys.contains(uuid)) {
            return objectValues.get(uuid);
        } else if (listKeys.contains(uuid)) {
            return listValues.get(uuid);
        }
        return null;
    }
}
