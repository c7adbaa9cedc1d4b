/*
 * Tests the main screen after logging in as lilaoshi against a local school server started before
 * each test and stopped after it. One test checks the tab icons and page changes by tap and by
 * swipe, and that back goes to the home screen. Others wait until the chat helper reports groups,
 * contacts and blacklist as synced, then check that a removed chat account sends the user back to
 * login, that a restart with the saved session reconnects the chat, and that logout logs back into
 * the chat.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import cn.obterel.chat.helper.ChatHelper;
import cn.obterel.scard.TestSupport;
import cn.obterel.scard.fragment.ProfileFragment;

import com.easemob.chat.EMChatManager;
import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private SchoolServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity main() {
        return (MainActivity) TestSupport.login("lilaoshi", "654321");
    }

    /**
     * Returns the resource id that the tab image's drawable was created from, so a test can tell
     * the hover icon from the plain one.
     */
    private static int icon(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Fakes a horizontal swipe through the middle of the pager: one down, five moves evenly spaced
     * 10 ms apart, then an up. For example, going from 20% to 90% of the width moves 14% of the
     * width per step.
     */
    private static void drag(MainActivity main, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = main.viewPager.getHeight() / 2f;
        main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        main.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs the settle work the pager posts after the gesture, so its current item is final
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchByTapAndBySwipeAndBackGoesHome() {
        MainActivity main = main();
        // A dialog pops up after login and is waited for; its message is checked on the next line.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().contains("1.1.0"));
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(R.drawable.tab_homework_hover, icon(main, R.id.img_student));

        // Tapping this tab jumps straight to page 3, the profile page.
        main.findViewById(R.id.img_edudent).performClick();
        assertEquals(3, main.viewPager.getCurrentItem());
        assertTrue(main.pagerAdapter.getFragment(3) instanceof ProfileFragment);
        assertEquals(R.drawable.tab_setting_hover, icon(main, R.id.img_edudent));
        assertEquals(R.drawable.tab_homework, icon(main, R.id.img_student));

        int width = main.viewPager.getWidth();
        // A rightward swipe goes back one page, from 3 to 2.
        drag(main, width * 0.2f, width * 0.9f);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals(R.drawable.tab_adresslist_hover, icon(main, R.id.img_addresslist));
        assertEquals(R.drawable.tab_setting, icon(main, R.id.img_edudent));

        // Back moves the task to the home screen instead of finishing the activity.
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(!main.isFinishing());
    }

    /** Connected: groups, contacts and blacklist are synced; the server then removes the chat account (-1023). */
    @Test
    public void connectionSyncsThenRemovedAccountReturnsToLogin() {
        MainActivity main = main();
        TestSupport.await(() -> ChatHelper.getInstance().isGroupsSynced() && ChatHelper.getInstance().isContactsSynced()
                && ChatHelper.getInstance().isBlackListSynced());

        // With its chat account deleted on the server, the app should be told its chat session is
        // gone.
        server.data.getAsJsonObject("chatAccounts").remove("im_lilaoshi");
        Intent[] next = new Intent[1];
        // The started intent is written into a one-element array, because the lambda cannot assign
        // to a local variable.
        TestSupport.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The extra carries the message the login screen shows after a forced logout.
        assertEquals("设备在其他地方登出，请重新登陆或退出", next[0].getStringExtra("AutoLogout"));
        assertTrue(main.isFinishing());
    }

    /** A new start with the saved session (as a new process: prefs kept, the chat SDK's memory gone) connects the chat. */
    @Test
    public void restartWithSavedSessionConnectsChatAndSyncs() {
        main();
        TestSupport.await(() -> ChatHelper.getInstance().isGroupsSynced() && ChatHelper.getInstance().isContactsSynced()
                && ChatHelper.getInstance().isBlackListSynced());
        // Running the application's onCreate again acts as the process restart that the test
        // comment describes.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(TestSupport.next(TestSupport.launch()) instanceof MainActivity);
        TestSupport.await(() -> ChatHelper.getInstance().isGroupsSynced() && ChatHelper.getInstance().isContactsSynced()
                && ChatHelper.getInstance().isBlackListSynced());
        // After the restart, the chat SDK is logged in as the same chat user again.
        assertEquals("im_lilaoshi", EMChatManager.getInstance().getCurrentUser());
    }

    /** Logout unbinds the chat session, then logs in again with the stored chat password. */
    @Test
    public void logoutUnbindsAndLogsBackIntoChat() {
        MainActivity main = main();
        TestSupport.await(() -> EMChatManager.getInstance().isLoggedIn());
        // Right after logout the chat is disconnected; the assertions that follow wait for the
        // automatic login again.
        main.logout();
        assertTrue(!EMChatManager.getInstance().isLoggedIn());
        TestSupport.await(() -> EMChatManager.getInstance().isLoggedIn());
        assertEquals("im_lilaoshi", EMChatManager.getInstance().getCurrentUser());
        // Logout does not move the user to another screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
