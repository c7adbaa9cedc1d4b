/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A chat group as the chat server keeps it. */
public class EMGroup {
    private final String groupId;
    String groupName;
    final List<String> members = new ArrayList<String>();
    boolean msgBlocked;

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public synchronized List<String> getMembers() {
        return Collections.unmodifiableList(new ArrayList<String>(members));
    }

    public boolean isMsgBlocked() {
        return msgBlocked;
    }
}
