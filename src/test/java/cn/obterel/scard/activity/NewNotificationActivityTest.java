/*
 * Drives the notice composer end to end against an in-process school server, then checks what the
 * server stored and what the notices tab shows afterwards. Setup logs in, switches to the school
 * tab, taps the add button on pager page 1, and starts the composer from the intent that
 * MainActivity launched for a result. It then waits until the composer has loaded its class list.
 * The helpers pick dialog items, fill the two text fields, attach a picture by answering the
 * picker request, and wait for the composer to set its result and finish. The first test also
 * hands that result back to MainActivity through the saved request.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.obterel.scard.TestSupport;
import cn.obterel.scard.fragment.ClassNotificationsFragment;
import cn.obterel.scard.meta.NotificationVO;

import com.fenlatix.Scard.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import school.SchoolServer;

/** The notice composer, opened from the notices tab's add button. */
@RunWith(RobolectricTestRunner.class)
public class NewNotificationActivityTest {
    private SchoolServer server;
    private MainActivity main;
    /**
     * The request MainActivity made when the add button was tapped; its intent starts the
     * composer, and the first test hands it back with the composer's result code.
     */
    private ShadowActivity.IntentForResult request;
    private NewNotificationActivity composer;

    @Before
    public void open() {
        server = TestSupport.startServer();
        main = (MainActivity) TestSupport.login("wanglaoshi", "123456");
        main.findViewById(R.id.img_school).performClick();
        // The tab switch posts work to the main looper, so pager page 1's view is only there to
        // search after idling.
        shadowOf(Looper.getMainLooper()).idle();
        main.pagerAdapter.getFragment(1).getView().findViewById(R.id.img_add).performClick();
        request = shadowOf(main).getNextStartedActivityForResult();
        composer = (NewNotificationActivity) TestSupport.start(request.intent);
        // The class list arrives asynchronously; until it is non-null, the grade and class dialogs
        // would have nothing to offer.
        TestSupport.await(() -> composer.noticeClasses != null);
    }

    @After
    public void stopServer() {
        // Every test starts its own server in open, so the one started for this test is stopped
        // here.
        server.stop();
    }

    /**
     * The server's stored notice array; the tests compare its size or read its last element as the
     * newest notice.
     */
    private JsonArray notices() {
        return server.data.getAsJsonObject("notices").getAsJsonArray("list");
    }

    /**
     * Tapping a row opens an AlertDialog, clickOnItem picks the zero-based item, and idling runs
     * whatever the choice posted.
     */
    private void choose(int row, int item) {
        composer.findViewById(row).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void write(String title, String content) {
        ((EditText) composer.findViewById(R.id.edit_title)).setText(title);
        ((EditText) composer.findViewById(R.id.edit_content)).setText(content);
    }

    /** The grid's "+" cell, the popup's album button, and the picker's answer. */
    private void attach(File picture) {
        // The grid needs a layout pass before its children exist, and the "+" cell is taken to be
        // the last child.
        shadowOf(Looper.getMainLooper()).idle();
        View plus = composer.gridView.getChildAt(composer.gridView.getChildCount() - 1);
        plus.findViewById(R.id.grid_image).performClick();
        assertTrue(composer.popupWindow.isShowing());
        composer.popupWindow.getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals(DemoActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's reply below is delivered against this request, so the request code has to
        // be the one the composer listens for.
        assertEquals(4369, pick.requestCode);
        // The reply carries one path under "dataList", the same key the picker returns its checked
        // paths under.
        shadowOf(composer).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("dataList", new ArrayList<>(Collections.singletonList(picture.getPath()))));
        assertEquals(1, composer.imageList.size());
    }

    /**
     * Polls until the composer has set the expected result code, then advances the main clock by 2
     * seconds so that work delayed by up to that long runs; isFinishing shows that the composer
     * closed.
     */
    private void awaitPublished(int resultCode) {
        TestSupport.await(() -> shadowOf(composer).getResultCode() == resultCode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(composer.isFinishing());
    }

    @Test
    public void classNoticeWithPictureIsPublishedAndShownInClassTab() throws Exception {
        // Type item 2 makes the class row visible, and grade item 0 followed by class item 1
        // yields the class text asserted below; on the server that class is saved as classId 302.
        choose(R.id.layout_type, 2);
        assertEquals(View.VISIBLE, composer.mClassView.getVisibility());
        choose(R.id.layout_grade, 0);
        choose(R.id.layout_class, 1);
        assertEquals("三年级二班", composer.mClass.getText().toString());
        write("春游通知", "周五春游");
        File picture = File.createTempFile("notice", ".jpg");
        // Four bytes give the upload a non-empty file, unlike the empty file in the retry test,
        // whose first upload fails.
        Files.write(picture.toPath(), new byte[] {1, 2, 3, 4});
        attach(picture);
        composer.findViewById(R.id.txt_send).performClick();
        // This class notice finishes with result code 3, while the type-0 notice in the retry test
        // finishes with 1.
        awaitPublished(3);

        JsonObject saved = notices().get(notices().size() - 1).getAsJsonObject();
        assertEquals(302, saved.get("classId").getAsInt());
        String url = saved.getAsJsonArray("images").get(0).getAsString();
        // The stored image is the URL the server gave the upload, not the local temp path.
        assertTrue(url, url.startsWith("http://school.example/notice/images/"));

        // Given code 3, MainActivity swaps its content frame to the class notifications fragment
        // and reloads page 1's list.
        shadowOf(main).receiveResult(request.intent, 3, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ClassNotificationsFragment);
        ListView list = (ListView) main.pagerAdapter.getFragment(1).getView().findViewById(R.id.list_notifications);
        // The list holds two notices once reloaded, and position 0 is the one just published,
        // carrying the same image URL the server saved.
        TestSupport.await(() -> list.getAdapter().getCount() == 2);
        NotificationVO first = (NotificationVO) list.getAdapter().getItem(0);
        assertEquals("春游通知", first.getTitle());
        assertEquals(url, first.getImages()[0]);
    }

    @Test
    public void failedUploadOffersRetry() throws Exception {
        choose(R.id.layout_type, 0);
        write("放假通知", "国庆放假七天");
        // Left with zero bytes, so the first upload fails and the composer shows the failure
        // dialog instead of finishing.
        File empty = File.createTempFile("empty", ".jpg");
        attach(empty);
        composer.findViewById(R.id.txt_send).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "上传失败".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
        // Bytes are written into the same file before retry, so the second upload succeeds, which
        // shows that retry sends the same path again.
        Files.write(empty.toPath(), new byte[] {5, 6, 7});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A type-0 notice finishes with result code 1.
        awaitPublished(1);
        JsonObject saved = notices().get(notices().size() - 1).getAsJsonObject();
        assertEquals("放假通知", saved.get("title").getAsString());
        assertEquals(1, saved.getAsJsonArray("images").size());
    }

    @Test
    public void emptyTitleIsRefused() {
        int before = notices().size();
        choose(R.id.layout_type, 0);
        // A title of only a space is refused as empty: a toast appears, the send button stays
        // enabled and nothing reaches the server.
        write(" ", "没有标题的通知");
        composer.findViewById(R.id.txt_send).performClick();
        assertEquals("请输入通知标题", ShadowToast.getTextOfLatestToast());
        assertTrue(composer.mSend.isEnabled());
        assertEquals(before, notices().size());
    }
}
