/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob;

/** Chat-room events. */
public interface EMChatRoomChangeListener {
    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onMemberKicked(String roomId, String roomName, String participant);
}
