/*
 * Static Android helpers for the chat screens: checking for an active network and mounted external
 * storage, turning a chat SDK message into a one-line text digest built from string resources, and
 * reading the class name of the top activity in the foremost task. The methods share no state, and
 * each works only from the context or message passed in.
 */
package cn.obterel.scard.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.EMLog;
import com.fenlatix.Scard.R;

import java.util.List;

public class ChatUtils {
    /**
     * Used only as the log tag when getMessageDigest meets a message type it does not handle.
     */
    private static final String TAG = "CommonUtils";

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo gives null when no network is active, so the result is then
            // false, as it is for a null context.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }

    /**
     * 检测sdcard是否可用
     */
    public static boolean isSdCardMounted() {
        // Only the fully mounted state counts, so storage mounted read-only also gives false.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return sdCardExist;
    }

    /**
     * 获取消息内容
     */
    public static String getMessageDigest(EMMessage message, Context context) {

        String digest = "";
        // Each handled type maps to a localized label; only text messages carry their own body
        // text into the digest.
        switch (message.getType()) {
            case LOCATION: // 位置消息
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = getString(context, R.string.location_recv);
                    // The location_recv resource is used as a format string, and the sender's id
                    // is filled in; this case returns at once instead of breaking out.
                    digest = String.format(digest, message.getFrom());
                    return digest;
                } else {
                    digest = getString(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getString(context, R.string.picture);
                break;
            case VOICE:// 语音消息
                digest = getString(context, R.string.voice);
                break;
            case VIDEO: // 视频消息
                digest = getString(context, R.string.video);
                break;
            case TXT: // 文本消息
                // A text message flagged with the IS_VOICE_CALL attribute gets the voice-call
                // label put before its body; a missing attribute counts as false.
                if (!message.getBooleanAttribute(Constants.IS_VOICE_CALL, false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getString(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                digest = getString(context, R.string.file);
                break;
            default:
                // Unhandled types give an empty string rather than null, so callers can show the
                // result directly.
                EMLog.e(TAG, "error, unknow type");
                return "";
        }

        return digest;
    }

    /**
     * Package-private resource lookup shared by the digest cases; it needs a non-null context.
     */
    static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取最顶部activity的类名
     */
    public static String getTopActivityName(Context ctx) {
        String topActivityClassName = ""; // 返回的是最顶部的activity
        ActivityManager activityManager = (ActivityManager) (ctx.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        // Asks for at most one task, the foremost one; its top activity is the one read below.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName topActivity = runningTaskInfos.get(0).topActivity;
            topActivityClassName = topActivity.getClassName();
        }
        // Stays empty when the task list comes back null.
        return topActivityClassName;
    }

}
