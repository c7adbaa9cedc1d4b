/*
 * Checks, against an in-process school server that each test starts and stops, that a logged-in
 * teacher's address book lists the one chat group he is in and that tapping its row starts
 * GroupchatActivity for that group. The test waits until Easemob's group manager holds group g1001
 * before opening the address book tab, then reads the list only once its first row exists.
 */
package cn.obterel.scard.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import cn.obterel.scard.TestSupport;
import cn.obterel.scard.activity.GroupchatActivity;

import com.easemob.chat.EMGroupManager;
import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class GroupchatFragmentTest {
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
    public void addressBookListsTheUsersGroupsAndTapOpensItsChat() {
        Activity main = TestSupport.login("lilaoshi", "654321");
        TestSupport.await(() -> EMGroupManager.getInstance().getGroup("g1001") != null);
        main.findViewById(R.id.img_addresslist).performClick();
        TestSupport.await(() -> {
            ListView list = (ListView) main.findViewById(R.id.fragment_chatlist);
            // The adapter count alone is not enough: getChildAt(0) below needs the row laid out,
            // so the child count is awaited too.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == 1 && list.getChildCount() == 1;
        });
        ListView list = (ListView) main.findViewById(R.id.fragment_chatlist);
        assertEquals("三年级二班家校群", ((TextView) list.getChildAt(0).findViewById(R.id.linkman_list_username)).getText().toString());

        list.getChildAt(0).performClick();
        // peekNextStartedActivity leaves the intent queued, so polling with it here does not
        // consume what getNextStartedActivity reads next.
        TestSupport.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupchatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1001", next.getStringExtra("GroupID"));
    }
}
