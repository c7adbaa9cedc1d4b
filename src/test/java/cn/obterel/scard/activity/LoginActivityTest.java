/*
 * Tests the login flow against a local school server started before each test and stopped after
 * it. Tests cover the launcher sending a user with no session to login, a successful login that
 * also creates the teacher's chat account, saved-session start-up, refusal of empty fields and a
 * wrong password, and a reply that arrives after the screen is destroyed.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.TestSupport;

import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private SchoolServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launcherWithoutSessionShowsLogin() {
        // Starts the launcher and takes the activity it opens next, which must be the login screen
        // when no session is stored.
        Activity next = TestSupport.next(TestSupport.launch());
        assertTrue(next instanceof LoginActivity);
        assertTrue(next.findViewById(R.id.btn_login).isShown());
    }

    /** The teacher has no chat account yet: the chat login fails with -1005, user/im makes it, and the retry succeeds. */
    @Test
    public void loginReachesMainScreenAndSplashSkipsLoginNextTime() {
        Activity main = TestSupport.login("wanglaoshi", "123456");
        assertTrue(main instanceof MainActivity);
        assertEquals("王老师", SCardApplication.getInstance().getCurrentUser().getName());
        // The server now holds a chat account for this teacher, created during login.
        assertTrue(server.data.getAsJsonObject("chatAccounts").has("im_wanglaoshi"));

        // A second launch skips the login screen because the session was saved.
        Activity again = TestSupport.next(TestSupport.launch());
        assertTrue(again instanceof MainActivity);
        // Opening the login screen again shows the saved user name already filled in.
        Activity login = TestSupport.start(new android.content.Intent(again, LoginActivity.class));
        assertEquals("wanglaoshi", ((EditText) login.findViewById(R.id.txt_usrname)).getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = (LoginActivity) TestSupport.next(TestSupport.launch());
        // With both fields empty, the user name is checked first.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.txt_usrname)).setText("wanglaoshi");
        // Calls the click handler directly, passing the button view, now that only the password is
        // missing.
        login.login(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No activity may start while input is refused.
        assertNull(shadowOf(login).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.txt_pwd)).setText("wrong");
        login.login(login.findViewById(R.id.btn_login));
        // The wrong-password toast only appears after the server replies, so it is polled.
        TestSupport.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves no token, whether the token is null or empty.
        assertTrue(SCardApplication.getInstance().getToken() == null || SCardApplication.getInstance().getToken().isEmpty());
    }

    /** The screen is left (or rotated) while the login is out: the late reply finds it gone and is left. */
    @Test
    public void loginReplyAfterTheScreenIsDestroyedIsLeft() throws Exception {
        // setup() takes the screen through create, start and resume, so it is live before login is
        // called.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.txt_usrname)).setText("wanglaoshi");
        ((EditText) login.findViewById(R.id.txt_pwd)).setText("123456");
        login.login(login.findViewById(R.id.btn_login));
        // The screen is destroyed while the login request is still out.
        controller.pause().stop().destroy();
        // Waits until outstanding server replies have been handled, so the late reply has surely
        // run.
        TestSupport.awaitReplies();
        // The late reply must not start the main screen from a destroyed activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
