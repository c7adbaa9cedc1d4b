/*
 * Reacts to Easemob chat room events for the open group chat screen. The screen finishes when its
 * room is destroyed, or when the current user is kicked from it, in which case the room is left
 * first. Member joins and exits are ignored.
 */
package cn.obterel.scard.activity;

import com.easemob.EMChatRoomChangeListener;
import com.easemob.chat.EMChatManager;

class GroupchatChatRoomListener implements EMChatRoomChangeListener {

    private final GroupchatActivity activity;

    GroupchatChatRoomListener(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChatRoomDestroyed(String roomId, String roomName) {
        // Events for other rooms are ignored, so only the room matching the activity's groupId can
        // close the screen.
        if (roomId.equals(activity.groupId)) {
            activity.finish();
        }
    }

    @Override
    public void onMemberJoined(String roomId, String participant) {
    }

    @Override
    public void onMemberExited(String roomId, String roomName, String participant) {

    }

    @Override
    public void onMemberKicked(String roomId, String roomName, String participant) {
        if (roomId.equals(activity.groupId)) {
            String curUser = EMChatManager.getInstance().getCurrentUser();
            // Other members being kicked leaves the screen open; only the signed-in user's own
            // removal leaves the room and finishes.
            if (curUser.equals(participant)) {
                EMChatManager.getInstance().leaveChatRoom(activity.groupId);
                activity.finish();
            }
        }
    }
}
