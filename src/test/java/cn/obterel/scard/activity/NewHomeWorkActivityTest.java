/*
 * Tests the homework composer against a local school server. Setup logs in as wanglaoshi and taps
 * the add button on the homework tab. It keeps the start-for-result request, starts the composer
 * from that intent, waits until its course list has loaded, and picks the first course. The
 * request is kept so that one test can hand the composer's result back to the main screen and
 * watch the homework list refresh. The other test checks that empty content is refused without
 * reaching the server.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.obterel.scard.TestSupport;
import cn.obterel.scard.meta.HomeWorkVO;

import com.fenlatix.Scard.R;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import school.SchoolServer;

/** The homework composer, opened from the homework tab's add button. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeWorkActivityTest {
    private SchoolServer server;
    private MainActivity main;
    /**
     * The request is kept so its intent can be passed back with the result later.
     */
    private ShadowActivity.IntentForResult request;
    private NewHomeWorkActivity composer;

    @Before
    public void open() {
        server = TestSupport.startServer();
        main = (MainActivity) TestSupport.login("wanglaoshi", "123456");
        main.pagerAdapter.getFragment(0).getView().findViewById(R.id.img_add).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        composer = (NewHomeWorkActivity) TestSupport.start(request.intent);
        // The course list loads from the server, so the course picker cannot be opened until it is
        // set.
        TestSupport.await(() -> composer.courses != null);
        composer.findViewById(R.id.layout_course).performClick();
        // Picking item 0 selects 语文, the course the test then expects.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonArray homework() {
        return server.data.getAsJsonObject("notices").getAsJsonArray("homework");
    }

    @Test
    public void homeworkForOneClassIsPublishedAndListed() {
        assertEquals("语文", composer.mCourse.getText().toString());
        // After a course is chosen, both of its classes are selected by default.
        assertEquals("三年级一班,三年级二班", composer.mClass.getText().toString());
        composer.findViewById(R.id.layout_class).performClick();
        AlertDialog classes = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // With both classes preselected, tapping item 0 clears the first, and OK leaves only
        // 三年级二班.
        shadowOf(classes).clickOnItem(0);
        classes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("三年级二班", composer.mClass.getText().toString());
        ((EditText) composer.findViewById(R.id.edit_content)).setText("抄写生字");
        composer.findViewById(R.id.txt_send).performClick();
        // Result code 1 signals a successful publish; the delay that follows lets the composer's
        // posted finish run.
        TestSupport.await(() -> shadowOf(composer).getResultCode() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(composer.isFinishing());
        // The newest homework on the server carries 302 as its first class id.
        assertEquals(302, homework().get(homework().size() - 1).getAsJsonObject().getAsJsonArray("classIds").get(0).getAsInt());

        // Hands the composer's result back to the main screen, which should reload its list.
        shadowOf(main).receiveResult(request.intent, 1, null);
        ListView list = (ListView) main.pagerAdapter.getFragment(0).getView().findViewById(R.id.list_notifications);
        // The new homework appears at index 0, so the list is shown newest first.
        TestSupport.await(() -> list.getAdapter().getCount() > 1 && "抄写生字".equals(((HomeWorkVO) list.getAdapter().getItem(0)).getContent()));
        assertEquals("三年级二班", ((HomeWorkVO) list.getAdapter().getItem(0)).getClasses()[0]);
    }

    @Test
    public void emptyTextIsRefused() {
        // The server's homework count is recorded first, to show that nothing was stored by the
        // refused send.
        int before = homework().size();
        composer.findViewById(R.id.txt_send).performClick();
        assertEquals("请输入作业内容", ShadowToast.getTextOfLatestToast());
        // The send button stays enabled after a refusal, so the user can try again.
        assertTrue(composer.mSend.isEnabled());
        assertEquals(before, homework().size());
    }
}
