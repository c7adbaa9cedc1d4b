package com.mycompany.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Environment;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.obterel.scard.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class AudioInterfaceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Message> ready = new ArrayList<>(), volume = new ArrayList<>(), tick = new ArrayList<>();
    private final List<Message> done = new ArrayList<>(), error = new ArrayList<>();

    private static Handler.Callback into(List<Message> list) {
        return message -> list.add(Message.obtain(message));
    }

    /** The phone's SD card, and its microphone: a square wave of amplitude 1000, and the platform's position callback every 8000 frames. */
    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int frames;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (i % 2 == 0 ? 1000 : -1000);
                }
                if ((frames + size) / 8000 > frames / 8000) {
                    AudioRecord.OnRecordPositionUpdateListener listener = ReflectionHelpers.getField(AudioEngine.recorder, "mPositionListener");
                    listener.onPeriodicNotification(AudioEngine.recorder);
                }
                frames += size;
                return size;
            }
        });
        assertEquals(0, AudioInterface.init(context, 3, 1));
    }

    @After
    public void release() {
        AudioInterface.stopPlay();
    }

    private File record() {
        AudioInterface.startRecord(true, into(ready), into(volume), into(tick), into(done));
        TestSupport.await(() -> !done.isEmpty());
        return (File) done.remove(0).obj;
    }

    /** Longer than the fake clock can jump while waiting (loopj's retries sleep on it). */
    private static final int LONG = 600000;

    private static void knownMedia(String path, int millis) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    @Test
    public void recordsAmrThroughAudioStackAndPlaysIt() throws Exception {
        File amr = record();
        assertEquals(1, ready.size());
        assertEquals(6, volume.get(0).what);
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(tick.get(0).what, tick.get(1).what, tick.get(2).what));
        assertTrue(amr.getName().endsWith(".amr"));
        assertFalse(new File(amr.getPath().replace(".amr", ".pcm")).exists());
        byte[] bytes = Files.readAllBytes(amr.toPath());
        assertArrayEquals("#!AMR\n".getBytes("US-ASCII"), Arrays.copyOf(bytes, 6));
        assertTrue(bytes.length >= 6 + 24000 / 160);

        knownMedia(amr.getPath(), LONG);
        AudioInterface.startPlay(amr.getPath(), into(done), into(error));
        TestSupport.await(() -> amr.getPath().equals(AudioEngine.currentPath));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LONG + 100));
        assertEquals(amr.getPath(), done.get(0).obj);
        assertTrue(error.isEmpty());
        assertEquals(null, AudioEngine.currentPath);
    }

    @Test
    public void recordingStopsPlayback() throws Exception {
        File file = new File(context.getExternalFilesDir(null), "old.amr");
        Files.write(file.toPath(), "#!AMR\n|".getBytes("US-ASCII"));
        knownMedia(file.getPath(), LONG);
        AudioInterface.startPlay(file.getPath(), into(new ArrayList<>()), into(error));
        TestSupport.await(() -> file.getPath().equals(AudioEngine.currentPath));
        MediaPlayer playing = AudioEngine.player;

        record();
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playing).getState());
        assertEquals(null, AudioEngine.currentPath);
    }

    @Test
    public void playsRemoteVoiceFromItsCache() throws Exception {
        SchoolServer server = TestSupport.startServer();
        try {
            server.on("chat/files/v.amr", request -> request.bytes("#!AMR\n||".getBytes("US-ASCII"), "audio/amr"));
            String url = "http://school.example/chat/files/v.amr";
            File cached = new File(context.getExternalFilesDir(null), AudioFiles.md5Hex(url) + ".amr");
            knownMedia(cached.getPath(), 300);
            AudioInterface.startPlayRmt(url, into(done), into(error));
            TestSupport.await(() -> cached.getPath().equals(AudioEngine.currentPath));
            assertEquals(8, cached.length());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(url, done.get(0).obj);
            assertTrue(error.isEmpty());
        } finally {
            server.stop();
        }
    }
}
