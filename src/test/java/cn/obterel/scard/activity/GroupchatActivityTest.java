/*
 * Tests the group chat screen under Robolectric against a local school server that is started
 * before each test and stopped after it. A second teacher is played by posting forms straight to
 * the server's chat endpoints, while lilaoshi uses the app. Each test logs in through the app,
 * waits until group g1001 has synced, and opens the chat with that group's id. It then checks the
 * message adapter, the rendered list rows and the server's stored data. The tests cover text with
 * emoji in both directions, several messages arriving in one poll, paging back through history,
 * and recording and playing a voice message.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.obterel.scard.TestSupport;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class GroupchatActivityTest {
    private SchoolServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
        // Gives the second teacher a chat account whose credentials match the form that wangToken
        // posts, so chat/login can succeed.
        server.data.getAsJsonObject("chatAccounts").addProperty("im_wanglaoshi", "im123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The other teacher's phone: the chat server's own HTTP calls. */
    private String call(String path, String form, String token) throws Exception {
        // Because setDoOutput(true) is set and a body is written, HttpURLConnection sends a POST
        // to the server's local port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The login call passes null because it has no token yet; later calls send the token as
        // the raw Authorization value, with no scheme prefix.
        if (token != null) {
            c.setRequestProperty("Authorization", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a refused server call fails the test
        // instead of returning a body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private String wangToken() throws Exception {
        // Pulls the token out of the JSON reply, so {"token":"abc"} becomes abc. The greedy prefix
        // means the last token field wins, and if nothing matches, replaceAll returns the whole
        // body unchanged.
        return call("chat/login", "username=im_wanglaoshi&password=im123456", null).replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
    }

    private void wangSays(String token, String text) throws Exception {
        // The text is spliced into the JSON as it is, so callers pass plain text without quotes or
        // backslashes. nanoTime gives each call its own msgId.
        String message = "{\"msgId\":\"" + System.nanoTime() + "\",\"to\":\"g1001\",\"time\":" + System.currentTimeMillis()
                + ",\"type\":\"TXT\",\"chatType\":\"GroupChat\",\"body\":{\"text\":\"" + text + "\"}}";
        // The JSON is URL-encoded because it travels as one field of a form-encoded body.
        call("chat/send", "message=" + URLEncoder.encode(message, "UTF-8"), token);
    }

    /** Logs in as lilaoshi through the app and opens the group's chat as a tap on its row does. */
    private GroupchatActivity openChat() {
        TestSupport.login("lilaoshi", "654321");
        // Waits for the group to reach the local group manager, because the chat screen looks it
        // up by the id in the extra.
        TestSupport.await(() -> EMGroupManager.getInstance().getGroup("g1001") != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupchatActivity.class).putExtra("GroupID", "g1001");
        return (GroupchatActivity) TestSupport.start(intent);
    }

    /**
     * Reads the newest adapter entry and assumes it has a text body, so a voice message here would
     * fail the cast.
     */
    private static String lastText(GroupchatActivity chat) {
        EMMessage last = chat.adapter.getMessage(chat.adapter.getCount() - 1);
        return last == null ? null : ((com.easemob.chat.TextMessageBody) last.getBody()).getMessage();
    }

    @Test
    public void sentTextWithEmojiReachesTheOtherTeacherAndHisReplyShowsUp() throws Exception {
        String wang = wangToken();
        GroupchatActivity chat = openChat();
        assertEquals("三年级二班家校群", ((TextView) chat.findViewById(R.id.txt_title)).getText().toString());

        // Opens the emoji panel, which must be visible before its grid items can be clicked.
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        assertEquals(View.VISIBLE, chat.emojiIconContainer.getVisibility());
        chat.mEditTextContent.append("你好");
        // Together the three item clicks leave exactly one emoji code after the typed text, as the
        // next assertion shows.
        shadowOf(chat.expressionView).performItemClick(0);
        shadowOf(chat.expressionView).performItemClick(1);
        shadowOf(chat.expressionView).performItemClick(35);
        assertEquals("你好[ee_1]", chat.mEditTextContent.getText().toString());
        assertEquals(View.VISIBLE, chat.buttonSend.getVisibility());
        // Runs pending main-looper work so the view state settles before the send button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        chat.buttonSend.performClick();

        // SUCCESS means the server acknowledged the send; only then is the other teacher's feed
        // queried.
        TestSupport.await(() -> chat.adapter.getCount() == 1 && chat.adapter.getMessage(0).status == EMMessage.Status.SUCCESS);
        assertEquals("", chat.mEditTextContent.getText().toString());
        // since=0 asks for the whole feed, so the check does not depend on timing.
        assertTrue(call("chat/messages", "since=0", wang).contains("你好[ee_1]"));

        wangSays(wang, "收到");
        // Polls until the reply has arrived through the app's own receive path and become the last
        // adapter entry.
        TestSupport.await(() -> "收到".equals(lastText(chat)));
        assertEquals(EMMessage.Direct.RECEIVE, chat.adapter.getMessage(1).direct);
        // Reads the last rendered row rather than the adapter, to prove the reply was actually
        // drawn.
        TextView shown = (TextView) chat.mChatListView.getChildAt(chat.mChatListView.getChildCount() - 1)
                .findViewById(R.id.tv_chatcontent);
        assertEquals("收到", shown.getText().toString());

        // A long-press on the sender's picture, confirmed, moves him into the blacklist.
        ((View) shown.getParent().getParent()).findViewById(R.id.iv_userhead).performLongClick();
        // Confirms the blacklist prompt that the long-press opened.
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // Passes only once the server's stored blacklists name the second teacher.
        TestSupport.await(() -> String.valueOf(server.data.get("chatBlacklists")).contains("im_wanglaoshi"));
    }

    /** Two messages of the other teacher arrive in one poll: both show. */
    @Test
    public void twoMessagesInOnePollBothShow() throws Exception {
        String wang = wangToken();
        GroupchatActivity chat = openChat();
        wangSays(wang, "一");
        wangSays(wang, "二");
        // Both sends happen before the wait, so a receive path that kept only one message per poll
        // would stall here.
        TestSupport.await(() -> chat.adapter.getCount() == 2);
        assertEquals("二", lastText(chat));
    }

    /**
     * Pulls down on the swipe layout from the top of the list to ask for older history. Scrolling
     * to row 0 first puts the list at its top, so the swipe layout takes the drag.
     */
    private static void pull(GroupchatActivity chat) {
        chat.mChatListView.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        View swipe = chat.findViewById(R.id.chat_swipe_layout);
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
        // Two moves of 145 and 150 pixels make one long downward drag before release.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 150, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 300, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 300, 0));
        // Moves the main looper's clock ahead by 1.1 seconds so delayed work posted by the refresh
        // runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullLoadsOlderMessagesUntilHistoryEnds() throws Exception {
        String wang = wangToken();
        // All 25 messages are stored before the chat opens, so the first screen loads from
        // history, not from live polling.
        for (int i = 1; i <= 25; i++) {
            wangSays(wang, "第" + i + "条");
        }
        GroupchatActivity chat = openChat();
        // The first load shows 20 messages, which are numbers 6 to 25.
        TestSupport.await(() -> chat.adapter.getCount() == 20);
        assertEquals("第6条", ((com.easemob.chat.TextMessageBody) chat.adapter.getMessage(0).getBody()).getMessage());

        pull(chat);
        // The pull adds the remaining five (1 to 5) in front and clears haveMoreData.
        assertEquals(25, chat.adapter.getCount());
        assertEquals("第1条", ((com.easemob.chat.TextMessageBody) chat.adapter.getMessage(0).getBody()).getMessage());
        assertFalse(chat.haveMoreData);

        // With haveMoreData false, a further pull loads nothing and shows the no-more-messages
        // toast.
        pull(chat);
        assertEquals(25, chat.adapter.getCount());
        assertEquals("没有更多的消息了", ShadowToast.getTextOfLatestToast());
    }

    /** The phone's microphone: near silence (one quiet sample a read), a second of sound per 10 ms read. */
    private static void microphone() {
        // Reports external storage as mounted before any recording starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Sleeps 10 ms per read so that reads pace the recorder like a real device.
                LockSupport.parkNanos(10000000);
                // One sample of 1 with the rest untouched keeps the measured level near zero.
                data[offset] = 1;
                ((AudioRecord.OnRecordPositionUpdateListener) ReflectionHelpers.getField(record, "mPositionListener")).onPeriodicNotification(record);
                // Claiming the full size was read keeps the recorder's read loop going.
                return size;
            }
        });
    }

    @Test
    public void heldPressToSpeakSendsVoiceThatPlaysOnTap() throws Exception {
        microphone();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of every MediaPlayer the app creates, so the test can later find the
        // one that started.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every data source reports a 60-second duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        String wang = wangToken();
        GroupchatActivity chat = openChat();
        // Switching to voice mode swaps the text box for the press-to-speak button.
        chat.buttonSetModeVoice.performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());

        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN starts recording and shows the recording overlay.
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, chat.recordingContainer.getVisibility());
        // With near-silent input, the level indicator should settle on the first mic image.
        TestSupport.await(() -> chat.micImage.getDrawable() == chat.micImages[0]);
        // ACTION_UP, 100 ms after the down, ends recording and sends the voice message.
        speak.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.INVISIBLE, chat.recordingContainer.getVisibility());

        TestSupport.await(() -> chat.adapter.getCount() == 1 && chat.adapter.getMessage(0).status == EMMessage.Status.SUCCESS);
        EMMessage voice = chat.adapter.getMessage(0);
        assertEquals(EMMessage.Type.VOICE, voice.getType());
        // A positive length shows that the recorder ran and the duration was stored on the
        // message.
        assertTrue(((com.easemob.chat.VoiceMessageBody) voice.getBody()).getLength() > 0);
        assertTrue(call("chat/messages", "since=0", wang).contains("\"type\":\"VOICE\""));

        // Row 0 is the only row, so it holds the voice message just sent.
        View icon = chat.mChatListView.getChildAt(0).findViewById(R.id.iv_voice);
        icon.performClick();
        TestSupport.await(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        ShadowMediaPlayer playing = players.stream().filter(p -> p.getState() == ShadowMediaPlayer.State.STARTED).findFirst().get();
        // The started player must be playing the message's own local file.
        assertEquals(DataSource.toDataSource(((com.easemob.chat.VoiceMessageBody) voice.getBody()).getLocalUrl()), playing.getDataSource());
        // A second tap on the icon stops playback, and the player ends in the END state.
        icon.performClick();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }
}
