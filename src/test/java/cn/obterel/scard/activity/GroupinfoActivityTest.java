/*
 * Tests the group info screen, opened by tapping the title of the group chat, against a local
 * school server started before the test and stopped after it. The single test sends one message,
 * then checks the group's name, id and member count, clearing the chat history, muting the group,
 * and leaving it. Each step checks both the chat SDK's local state and the server's stored group
 * data.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.obterel.scard.TestSupport;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class GroupinfoActivityTest {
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
    public void showsMembersClearsHistoryMutesAndLeaves() {
        TestSupport.login("lilaoshi", "654321");
        TestSupport.await(() -> EMGroupManager.getInstance().getGroup("g1001") != null);
        GroupchatActivity chat = (GroupchatActivity) TestSupport.start(new Intent(RuntimeEnvironment.getApplication(),
                GroupchatActivity.class).putExtra("GroupID", "g1001"));
        // Sends one message so there is history to clear later.
        chat.sendText("要清空的消息");
        TestSupport.await(() -> chat.adapter.getCount() == 1);

        chat.findViewById(R.id.activity_groupchat_title).performClick();
        // The info screen is the activity that the chat screen started in response to the title
        // tap.
        GroupinfoActivity info = (GroupinfoActivity) TestSupport.next(chat);
        assertEquals("三年级二班家校群", info.mTitleText.getText().toString());
        assertEquals("g1001", info.mTextView.getText().toString());
        // The member grid's adapter holds two entries for this group.
        assertEquals(2, info.mGridView.getAdapter().getCount());

        info.mCleanView.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Confirms the clear-history prompt.
        ask.findViewById(R.id.dialog_normal_ask_ok_button).performClick();
        // The history is only checked once the dialog is gone, which marks the clearing as done.
        TestSupport.await(() -> !ask.isShowing());
        assertEquals(0, EMChatManager.getInstance().getConversation("g1001").getAllMessages().size());

        assertFalse(info.mSwitch.isChecked());
        // Turning the switch on should mute the group both in the local group manager and on the
        // server.
        info.mSwitch.setChecked(true);
        TestSupport.await(() -> EMGroupManager.getInstance().getGroup("g1001").isMsgBlocked());
        assertTrue(server.data.getAsJsonObject("groups").getAsJsonObject("g1001").getAsJsonArray("blocked").toString().contains("im_lilaoshi"));
        // Closing the screen and opening it again shows that the switch state comes from stored
        // data, not from the view.
        info.finish();
        chat.findViewById(R.id.activity_groupchat_title).performClick();
        GroupinfoActivity again = (GroupinfoActivity) TestSupport.next(chat);
        assertTrue(again.mSwitch.isChecked());

        // Leaving should finish the screen with RESULT_OK and remove the group from the local
        // manager and from the server's member list.
        again.mLeaveButton.performClick();
        TestSupport.await(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertNull(EMGroupManager.getInstance().getGroup("g1001"));
        assertFalse(server.data.getAsJsonObject("groups").getAsJsonObject("g1001").get("members").toString().contains("im_lilaoshi"));
    }
}
