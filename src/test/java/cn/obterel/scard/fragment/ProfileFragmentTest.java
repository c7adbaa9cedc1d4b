/*
 * Exercises the profile tab of MainActivity and the screens it opens, against an in-process server
 * whose user record tests read and change through account() and whose sessions they clear. Setup
 * logs in, opens the tab, waits out its pending replies and keeps the tab's root view, so each
 * test begins with a loaded profile. open taps a row and takes the activity it started. click
 * idles the main looper after a tap, so a toast raised at once can be asserted directly, while
 * results that need the server are waited for with awaitToast.
 */
package cn.obterel.scard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.TestSupport;
import cn.obterel.scard.activity.LoginActivity;
import cn.obterel.scard.activity.UpdateNameActivity;
import cn.obterel.scard.activity.UpdatePhoneNUMActivity;
import cn.obterel.scard.activity.UpdatePwdActivity;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.adapter.FragmentListAdapter;

import com.fenlatix.Scard.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;

import school.SchoolServer;

/** The profile tab (page 3 of MainActivity) and the screens it opens, against the in-process server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private SchoolServer server;
    private Activity main;
    private View page;

    @Before
    public void openProfileTab() throws Exception {
        server = TestSupport.startServer();
        main = TestSupport.login("wanglaoshi", "123456");
        main.findViewById(R.id.img_edudent).performClick();
        // The profile's loads of the user answer before a test changes him, so none lands late.
        TestSupport.awaitReplies();
        // The profile page is taken from the pager's own adapter at position 3 rather than looked
        // up by fragment tag.
        ProfileFragment profile = (ProfileFragment) ((FragmentListAdapter) ((ViewPager) main.findViewById(R.id.viewpager_main)).getAdapter()).getFragment(3);
        page = profile.getView();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonObject account() {
        // The live user record in the server: changes made here are what the next load returns,
        // and saves are checked against it.
        return server.users().getAsJsonObject("wanglaoshi");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        // Polls until the most recent toast has exactly this text, for messages that follow a
        // server reply.
        TestSupport.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private Activity open(int row) {
        page.findViewById(row).performClick();
        return TestSupport.next(main);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void showsUserAndReloadsItWhenTheTabIsShownAgain() {
        TestSupport.await(() -> "王老师".equals(text(R.id.txt_name)));
        assertEquals("13800000001", text(R.id.txt_phone));
        assertEquals("wanglaoshi", text(R.id.txt_account));
        assertEquals("120", text(R.id.txt_score));
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_customservice).getVisibility());

        // The server's points change while the tab is shown; switching to another tab and back
        // must load the user again.
        account().addProperty("points", 150);
        click(main, R.id.img_student);
        click(main, R.id.img_edudent);
        TestSupport.await(() -> "150".equals(text(R.id.txt_score)));
        // The reload also updates the application's current user, not only the label.
        assertEquals(150, SCardApplication.getInstance().getCurrentUser().getPoints());
    }

    @Test
    public void albumPictureIsCroppedUploadedAndSaved() throws Exception {
        page.findViewById(R.id.layout_header).performClick();
        idle();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the chooser picks from the album, which starts an ACTION_PICK for a result.
        shadowOf(chooser).clickOnItem(0);
        ShadowActivity host = shadowOf(main);
        Intent pick = host.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a picked image starts the crop activity, whose result carries the cropped
        // bitmap in its "data" extra.
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = host.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        host.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888)));

        awaitToast("头像修改成功!");
        String url = SCardApplication.getInstance().getCurrentUser().getHeadimgurl();
        // The saved head image URL points into the server's file store, and the server record
        // holds the same URL.
        assertTrue(url, url.startsWith("http://203.0.113.10:5002/qiniu/files/"));
        assertEquals(url, account().get("headimgurl").getAsString());
        // The uploaded file can be fetched back and is not empty.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void nameEditRefusesEmptySavesAndCloses() {
        Activity edit = open(R.id.layout_name);
        assertTrue(edit instanceof UpdateNameActivity);
        assertEquals("王老师", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        // An empty name is refused on the device, so the toast is there as soon as the click has
        // idled.
        type(edit, R.id.edit_name, "");
        click(edit, R.id.btn_update);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.edit_name, "王丽");
        click(edit, R.id.btn_update);
        awaitToast("姓名修改成功!");
        assertEquals("王丽", account().get("name").getAsString());
        assertEquals("王丽", SCardApplication.getInstance().getCurrentUser().getName());
        // The screen closes after a delay: two seconds of looper time lets the posted close run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(edit.isFinishing());
    }

    @Test
    public void phoneEditRefusesEmptyAndShowsServerFailure() {
        Activity edit = open(R.id.layout_phone);
        assertTrue(edit instanceof UpdatePhoneNUMActivity);
        type(edit, R.id.edit_phone, "");
        click(edit, R.id.btn_update);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.edit_phone, "13900000009");
        click(edit, R.id.btn_update);
        awaitToast("电话修改成功!");
        assertEquals("13900000009", account().get("phone").getAsString());
        assertEquals("13900000009", SCardApplication.getInstance().getCurrentUser().getPhone());

        // With no sessions left, the server rejects the next save and the failure toast is shown.
        server.sessions.clear();
        click(edit, R.id.btn_update);
        awaitToast("电话修改失败!");
    }

    @Test
    public void passwordChangeChecksBothFieldsAndShowsTheServerMessage() {
        Activity edit = open(R.id.layout_password);
        assertTrue(edit instanceof UpdatePwdActivity);
        // Neither field is filled, so the new-password check fails first; the confirm check and
        // the match check follow in that order.
        click(edit, R.id.btn_update);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_new, "abc123");
        click(edit, R.id.btn_update);
        assertEquals("确认密码不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edit_confirm, "abc124");
        click(edit, R.id.btn_update);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.edit_confirm, "abc123");
        click(edit, R.id.btn_update);
        awaitToast("密码修改成功!");
        assertEquals("abc123", account().get("loginPassword").getAsString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(edit.isFinishing());

        Activity again = open(R.id.layout_password);
        // The session is dropped after the screen opens, so the valid change is refused by the
        // server and its message is shown as a toast.
        server.sessions.clear();
        type(again, R.id.edit_new, "xyz789");
        type(again, R.id.edit_confirm, "xyz789");
        click(again, R.id.btn_update);
        awaitToast("请先登录");
    }

    @Test
    public void pointsMallKeepsLinksInsideAsksBeforeDialingAnswersJsConfirmAndGoesBack() {
        Activity web = open(R.id.layout_score);
        assertTrue(web instanceof WebViewActivity);
        WebView view = web.findViewById(R.id.webview);
        assertEquals("积分商城", ((TextView) web.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("http://mall.example/weishang/mobile", shadowOf(view).getLastLoadedUrl());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A link on the mall is kept in this WebView: the client claims it and loads it there.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://mall.example/item/7"));
        assertEquals("http://mall.example/item/7", shadowOf(view).getLastLoadedUrl());

        // A tel: link is claimed too but first asks; only the positive button starts the dialer
        // with that number.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:400-1"));
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("tel:400-1", shadowOf(web).getNextStartedActivity().getDataString());

        boolean[] answer = {false};
        // Records whether the page's confirm was accepted once the dialog is answered.
        JsResult result = new JsResult(r -> answer[0] = r.getResult());
        shadowOf(view).getWebChromeClient().onJsConfirm(view, "http://mall.example/item/7", "兑换?", result);
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(answer[0]);

        // With two history entries, back steps the WebView back once; the second back finds no
        // history and closes the screen.
        shadowOf(view).pushEntryToHistory("http://mall.example/weishang/mobile");
        shadowOf(view).pushEntryToHistory("http://mall.example/item/7");
        click(web, R.id.img_back);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
        click(web, R.id.img_back);
        assertTrue(web.isFinishing());
    }

    @Test
    public void customServiceAsksThenCallsTheContactNumber() {
        page.findViewById(R.id.layout_customservice).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the number with dashes; the call drops them, so 400-800-1234 is dialed
        // as tel:4008001234.
        assertEquals("400-800-1234", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008001234", call.getDataString());
    }

    @Test
    public void versionRowChecksForAnUpdateAndSaysWhenThereIsNone() {
        // Offering the app's own version, 1.0.0 as the toast reads, leaves nothing to update.
        server.data.getAsJsonObject("updates").addProperty("version", "1.0.0");
        page.findViewById(R.id.layout_version_update).performClick();
        awaitToast("当前版本 1.0.0 已是最新版本");
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        page.findViewById(R.id.txt_logout).performClick();
        Activity next = TestSupport.next(main);
        assertTrue(next instanceof LoginActivity);
        assertTrue(main.isFinishing());
        // Logging out also removes the session on the server.
        assertTrue(server.sessions.isEmpty());
    }
}
