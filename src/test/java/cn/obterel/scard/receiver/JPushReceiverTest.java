/*
 * Checks the app's broadcast receivers against the in-process server: a new push registration ID
 * is sent up for the logged-in user, a custom push message becomes a system notification that
 * opens SplashActivity, and the chat call receiver and two toast receivers are already registered
 * on the application. Broadcasts go through the Robolectric application, and each result is
 * awaited rather than read at once.
 */
package cn.obterel.scard.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.obterel.scard.TestSupport;
import cn.obterel.scard.activity.SplashActivity;

import com.easemob.chat.EMChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private SchoolServer server;
    private Application app;

    @Before
    public void start() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newRegistrationIdIsSentToTheServer() {
        TestSupport.login("wanglaoshi", "123456");
        // The ID is removed first, so seeing it again proves the broadcast sent it up.
        server.users().getAsJsonObject("wanglaoshi").remove("registrationId");
        app.sendBroadcast(new Intent(JPushInterface.ACTION_REGISTRATION_ID));
        TestSupport.await(() -> server.users().getAsJsonObject("wanglaoshi").has("registrationId"));
        // The value sent up is the ID the JPush SDK reports on the device.
        assertEquals(JPushInterface.getRegistrationID(app),
                server.users().getAsJsonObject("wanglaoshi").get("registrationId").getAsString());
    }

    @Test
    public void customMessageBecomesANotificationThatOpensTheApp() {
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        // The extra is JSON whose title and desc become the notification's title and text.
        message.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":1,\"title\":\"放假通知\",\"desc\":\"明天放假一天\"}");
        app.sendBroadcast(message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("放假通知", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("明天放假一天", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping the notification starts SplashActivity, read from the PendingIntent's saved
        // intent.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    /** The chat holder registers the call and toast receivers on the application at start. */
    @Test
    public void callAndToastReceiversAreRegisteredAtStart() {
        Intent call = new Intent(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        // The first receiver for Easemob's incoming-call action is the app's IncomingCallReceiver.
        assertTrue(shadowOf(app).getReceiversForIntent(call).get(0) instanceof IncomingCallReceiver);

        // The command toast reads its text from cmd_value, the value toast from value.
        app.sendBroadcast(new Intent("cn.obterel.scard.action.CMD_TOAST").putExtra("cmd_value", "收到命令"));
        TestSupport.await(() -> "收到命令".equals(ShadowToast.getTextOfLatestToast()));
        app.sendBroadcast(new Intent("cn.obterel.scard.action.VALUE_TOAST").putExtra("value", "收到消息"));
        TestSupport.await(() -> "收到消息".equals(ShadowToast.getTextOfLatestToast()));
    }
}
