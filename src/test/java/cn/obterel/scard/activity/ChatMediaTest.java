/*
 * Robolectric tests for the chat media screens: the big-image viewer, the file viewer, the video
 * player and the video recorder. Each screen is built directly from Intent extras against a
 * SchoolServer, and files on that server are served only to requests that carry the expected
 * share-secret header. TestSupport.await idles the main looper until a condition holds, and then
 * the tests check the activity's fields, started intents, result and toasts. The last recording
 * test goes through login and a group chat to check the length of a recorded video.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import cn.obterel.scard.TestSupport;
import cn.obterel.scard.util.ImageCache;

import com.easemob.chat.EMGroupManager;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import school.SchoolServer;

/**
 * A new SchoolServer is started before each test and stopped after it, so handlers added by serve
 * do not outlive their test.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMediaTest {
    private SchoolServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A file on the chat server that only a download with its share-secret gets. */
    private String serve(String name, byte[] body) {
        // Registers a handler for the file's path and returns its URL; the header must equal the
        // secret that received writes into message bodies.
        server.on("chat/files/" + name, request -> {
            if (!"s3cret".equals(request.headers.get("share-secret"))) {
                // A wrong or missing header fails with status 403, so the body is sent only to a
                // download that carries the secret.
                throw new SchoolServer.Fail(403, -1021, "share-secret不对");
            }
            return request.bytes(body, "application/octet-stream");
        });
        return "http://school.example/chat/files/" + name;
    }

    /** A received file message's body as ShowFileActivity reads it from its Intent: name, local path, URL, secret, size. */
    private static NormalFileMessageBody received(File target, String url) {
        // Fields are written in the order NormalFileMessageBody.CREATOR reads them; writing them
        // in another order would put values into the wrong fields.
        Parcel parcel = Parcel.obtain();
        parcel.writeString(target.getName());
        parcel.writeString(target.getPath());
        parcel.writeString(url);
        parcel.writeString("s3cret");
        parcel.writeLong(0);
        // Rewinds the parcel; otherwise CREATOR would start reading after the written data.
        parcel.setDataPosition(0);
        return NormalFileMessageBody.CREATOR.createFromParcel(parcel);
    }

    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 64×48 image, all black because TYPE_INT_RGB starts zeroed, encoded to PNG with the
        // JVM's ImageIO.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A down and an up at the same point, 50ms apart, make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Idling a full second runs delayed callbacks, such as a single tap that GestureDetector
        // confirms only after the double-tap timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bigImageShowsLocalFileAndTapCloses() throws Exception {
        // The nanoTime suffix gives a new path on each run, so a cache entry left by an earlier
        // test cannot satisfy the wait.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local" + System.nanoTime() + ".png");
        Files.write(file.toPath(), png());
        ShowBigImage activity = Robolectric.buildActivity(ShowBigImage.class,
                new Intent().putExtra("uri", Uri.fromFile(file))).setup().get();
        // Waits until the image is in ImageCache under the file's path, which marks the load as
        // done.
        TestSupport.await(() -> ImageCache.getInstance().get(file.getPath()) != null);
        assertEquals(View.VISIBLE, activity.photoView.getVisibility());

        tap(activity.photoView);
        // A tap on the image finishes the viewer.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bigImageDownloadsRemotePicture() throws Exception {
        ShowBigImage activity = Robolectric.buildActivity(ShowBigImage.class, new Intent()
                .putExtra("remotepath", serve("pic.png", png())).putExtra("secret", "s3cret")).setup().get();
        // hasChanged becoming true marks the end of the download.
        TestSupport.await(() -> activity.hasChanged);
        // The download is saved as pic.png in an image directory, named after the last part of the
        // URL.
        assertTrue(new File(activity.localPath).getPath().endsWith("/image/pic.png"));
        assertNotNull(ImageCache.getInstance().get(activity.localPath));
        assertFalse(activity.progressDialog.isShowing());

        activity.onBackPressed();
        // After a download, Back returns RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void bigImageDownloadFailureShowsDefault() {
        // No handler is registered for gone.png and no secret is given, so the download fails.
        ShowBigImage activity = Robolectric.buildActivity(ShowBigImage.class, new Intent()
                .putExtra("remotepath", "http://school.example/chat/files/gone.png")).setup().get();
        TestSupport.await(() -> !activity.progressDialog.isShowing());
        // After the failure no file is left, and the photo view shows the default_avatar drawable.
        assertFalse(new File(activity.localPath).exists());
        assertEquals(R.drawable.default_avatar, shadowOf(activity.photoView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fileIsDownloadedThenOpened() throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes" + System.nanoTime() + ".txt");
        // Non-ASCII text encoded as UTF-8 lets the byte comparison below catch any change made by
        // the download.
        NormalFileMessageBody body = received(target, serve("notes.txt", "作业清单".getBytes("UTF-8")));
        ShowFileActivity activity = Robolectric.buildActivity(ShowFileActivity.class,
                new Intent().putExtra("msgbody", body)).setup().get();
        // The activity finishes itself after handling the file, so finishing is the point to
        // check.
        TestSupport.await(activity::isFinishing);

        assertEquals("作业清单", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
        // Progress reads 100 once the whole file has been written.
        assertEquals(100, activity.progressBar.getProgress());
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The file is opened with an ACTION_VIEW intent whose type matches the .txt row of
        // MimeTypes.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(target), open.getData());
        assertEquals("text/plain", open.getType());
    }

    @Test
    public void fileDownloadFailureSaysSo() {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.txt");
        // No handler is registered for missing.txt, so this download fails.
        NormalFileMessageBody body = received(target, "http://school.example/chat/files/missing.txt");
        ShowFileActivity activity = Robolectric.buildActivity(ShowFileActivity.class,
                new Intent().putExtra("msgbody", body)).setup().get();
        TestSupport.await(activity::isFinishing);

        // A failed download leaves no file, shows a toast that begins 下载文件失败： and opens nothing.
        assertFalse(target.exists());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("下载文件失败："));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void videoIsDownloadedThenPlayed() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        // 50000 zero bytes are enough, because the shadow VideoView only records the URI and the
        // playback state.
        byte[] clip = new byte[50000];
        ShowVideoActivity activity = Robolectric.buildActivity(ShowVideoActivity.class, new Intent()
                .putExtra("localpath", local.getPath()).putExtra("secret", "s3cret")
                .putExtra("remotepath", serve("clip.mp4", clip))).setup().get();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.mVideoView));
        // Waits until the activity has called start on the video view.
        TestSupport.await(() -> video.getCurrentVideoState() == ShadowVideoView.START);

        // The video plays from the local file, and that file's bytes equal what was served.
        assertEquals(Uri.fromFile(local).toString(), video.getVideoURIString());
        assertArrayEquals(clip, Files.readAllBytes(local.toPath()));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    /** The phone's media provider as MediaScannerConnection reaches it: a scanned file gets a uri. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Answers any call with a Bundle whose EXTRA_STREAM is the file URI of the path in arg.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle result = new Bundle();
            result.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return result;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Records (the recorder's output file stands in for the camera's), stops, and answers the send question. */
    private RecorderVideoActivity recordAndAnswer(int button) throws Exception {
        RecorderVideoActivity activity = Robolectric.buildActivity(RecorderVideoActivity.class, new Intent()).setup().get();
        activity.findViewById(R.id.recorder_start).performClick();
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
        // Writes 1000 bytes to localPath so that a recorded file exists when stop is pressed.
        Files.write(new File(activity.localPath).toPath(), new byte[1000]);
        activity.findViewById(R.id.recorder_stop).performClick();
        // Stop asks through an AlertDialog whether to send the video; the given button answers it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the work queued by the button's handler before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void recordedVideoIsSentToTheChatWithItsLength() throws Exception {
        // Registers MediaProvider under the authority media, so the scan of the recording gets an
        // answer.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        TestSupport.login("lilaoshi", "654321");
        // The group must be loaded after login before its chat can be opened.
        TestSupport.await(() -> EMGroupManager.getInstance().getGroup("g1001") != null);
        GroupchatActivity chat = (GroupchatActivity) TestSupport.start(new Intent(RuntimeEnvironment.getApplication(),
                GroupchatActivity.class).putExtra("GroupID", "g1001"));
        chat.findViewById(R.id.btn_video).performClick();
        // Keeps the request so that its result can be delivered to the chat by hand later.
        ShadowActivity.IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        RecorderVideoActivity activity = recordAndAnswer(DialogInterface.BUTTON_POSITIVE);
        // Waits for the recorder to finish after the positive answer.
        TestSupport.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri uri = shadowOf(activity).getResultIntent().getParcelableExtra("uri");
        // The result's uri extra points at the recorded file.
        assertEquals(activity.localPath, uri.getPath());
        // What the phone's decoder reads from the recorded file's header.
        ShadowMediaMetadataRetriever.addMetadata(activity.localPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // Delivers the recorder's result to the chat as if the recorder had returned it.
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        TestSupport.await(() -> chat.adapter.getCount() == 1);
        // The 3000ms duration set above gives a length of 3, in seconds.
        assertEquals(3, ((VideoMessageBody) chat.adapter.getMessage(0).getBody()).getLength());
    }

    @Test
    public void cancelledVideoIsDeleted() throws Exception {
        RecorderVideoActivity activity = recordAndAnswer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        // Cancelling deletes the recorded file and returns RESULT_CANCELED.
        assertFalse(new File(activity.localPath).exists());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
