/*
 * Shared string constants: the server base address, the app name, list item keys, call attribute
 * names, an account-removed flag and the message-type attribute key.
 */
package cn.obterel.scard.util;

public class Constants {
    // 服务器地址
    public static final String SERVER_URL = "http://school.example/";
    public static final String APP_NAME = "sample-teacher";
    public static final String ITEM_NEW_FRIENDS = "item_new_friends";
    public static final String ITEM_GROUPS = "item_groups";
    public static final String ITEM_CHATROOM = "item_chatroom";
    /**
     * ChatUtils.getMessageDigest reads this boolean message attribute to mark a text message as a
     * voice call.
     */
    public static final String IS_VOICE_CALL = "is_voice_call";
    public static final String IS_VIDEO_CALL = "is_video_call";
    public static final String ACCOUNT_REMOVED = "account_removed";
    public static final String ITEM_ROBOTS = "item_robots";
    // 消息类型
    public static final String MSG_TYPE = "msgtype";
}
