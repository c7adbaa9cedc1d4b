/*
 * Tests the update flow of UpdateActivity against the in-process server, whose offered version
 * each test can set with serverVersion. button1 asks in a dialog; its OK starts DownloadService,
 * which the test then runs by hand, and the finished download posts a notification whose tap opens
 * the apk for install. button2 checks without a dialog and posts a notification that starts the
 * download. An older server version is reported as none, and a 2.0.0 offer hides the cancel
 * button.
 */
package cn.obterel.scard.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.obterel.scard.TestSupport;

import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    private SchoolServer server;
    private UpdateActivity activity;

    @Before
    public void start() {
        server = TestSupport.startServer();
        // setup() runs the activity through create, start and resume, so its buttons are ready to
        // click.
        activity = Robolectric.buildActivity(UpdateActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void serverVersion(String version) {
        server.data.getAsJsonObject("updates").addProperty("version", version);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The app is 1.0.0, the server offers 1.1.0: the dialog's OK downloads the apk, then offers to install it. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        activity.findViewById(R.id.button1).performClick();
        // The dialog appears only after the server's version reply, so both its type and its being
        // shown are awaited.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.1.0"));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> !dialog.isShowing());
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // IntentService and handles the intent itself.
        Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();

        // The apk is named from the offered version; the server's file is 40960 bytes, and all of
        // them must reach the disk.
        File apk = new File(ApkStorage.getDownloadDir(activity), "scard-1.1.0.apk");
        assertEquals(40960, apk.length());
        Notification done = notifications().get(0);
        assertEquals("下载完成，点击安装", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent views the downloaded file by its absolute path.
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
    }

    /** An older version is no update (said when asked by hand); a major rise is forced (no cancel button). */
    @Test
    public void olderVersionIsNotOfferedAndMajorRiseIsForced() {
        serverVersion("0.9.5");
        // Called directly with the activity's VERSION_PATH; for 0.9.5 the only outcome is the
        // toast, and no dialog is ever made.
        UpdateChecker.checkUpdateWithDialog(activity, UpdateActivity.VERSION_PATH, true);
        TestSupport.await(() -> "当前版本 1.0.0 已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        serverVersion("2.0.0");
        activity.findViewById(R.id.button1).performClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.0.0"));
        // Offering 2.0.0 against 1.0.0 leaves the dialog without a visible negative button.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    /** The direct check tells of a newer version in a notification that starts the download. */
    @Test
    public void directCheckNotifies() {
        activity.findViewById(R.id.button2).performClick();
        TestSupport.await(() -> !notifications().isEmpty());
        Intent download = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // The direct check posts a notification instead and never opens a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
