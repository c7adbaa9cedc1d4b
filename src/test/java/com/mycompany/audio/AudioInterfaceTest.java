/*
 * Tests AudioInterface's playback of chat voice files under Robolectric's ShadowMediaPlayer, with
 * the in-process server serving the file or lacking it. init must succeed with a context before
 * any play call. A remote play downloads into the app's external files dir under the URL's MD5 and
 * plays from there. A failure hands the URL or path to the error handler as the message obj. Each
 * test stops playback and the server in finally, so a failed wait leaves neither running.
 */
package com.mycompany.audio;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Message;

import cn.obterel.scard.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AudioInterfaceTest {

    /** A voice message not on the phone, as a tap on it plays it: downloaded under its URL's MD5, then played from there. */
    @Test
    public void playsRemoteVoiceFromItsCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Players are created inside AudioInterface, so their shadows are collected as they are
        // made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Every source reports 300 ms of length and no preparation delay, so a play can reach
        // STARTED.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        SchoolServer server = TestSupport.startServer();
        try {
            // The served body is "#!AMR\n" plus "||": 6 + 2 = 8 bytes, which the cached file must
            // match.
            server.on("chat/files/v.amr", request -> request.bytes("#!AMR\n||".getBytes("US-ASCII"), "audio/amr"));
            String url = "http://school.example/chat/files/v.amr";
            File cached = new File(context.getExternalFilesDir(null), AudioFiles.md5Hex(url) + ".amr");
            // init returns 0 on success; with a null context it returns 1, as the next test shows.
            assertEquals(0, AudioInterface.init(context, 60, 1));
            AudioInterface.startPlayRmt(url, null, null);
            // Passing means the download finished and a player started from the cached path, not
            // from the URL.
            TestSupport.await(() -> players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED
                    && DataSource.toDataSource(cached.getPath()).equals(p.getDataSource())));
            assertEquals(8, cached.length());
        } finally {
            AudioInterface.stopPlay();
            server.stop();
        }
    }

    /** A voice that can't be played reaches the error callback: one whose download fails, and a local one that won't open. */
    @Test
    public void failedPlaysReachTheErrorCallback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(1, AudioInterface.init(null, 60, 1));
        assertEquals(0, AudioInterface.init(context, 60, 1));
        List<Object> errors = new ArrayList<>();
        SchoolServer server = TestSupport.startServer();
        try {
            String url = "http://school.example/chat/files/gone.amr";
            // gone.amr has no handler on the server, so the download fails and the error handler
            // receives the URL.
            AudioInterface.startPlayRmt(url, null, (Message msg) -> errors.add(msg.obj));
            TestSupport.await(() -> errors.contains(url));

            File local = new File(context.getExternalFilesDir(null), "broken.amr");
            Files.write(local.toPath(), "#!AMR\n||".getBytes("US-ASCII"));
            // Makes setting this path as a data source throw, so the local play fails and reports
            // its path.
            ShadowMediaPlayer.addException(DataSource.toDataSource(local.getPath()), new IOException("unreadable"));
            AudioInterface.startPlay(local.getPath(), null, (Message msg) -> errors.add(msg.obj));
            TestSupport.await(() -> errors.contains(local.getPath()));
        } finally {
            AudioInterface.stopPlay();
            server.stop();
        }
    }
}
