/*
 * Holds the shared state for one microphone recording and one MediaPlayer playback, and starts the
 * worker tasks that use it. playLocal and downloadAndPlay start a play task, startRecording starts
 * RecordTask, and stopRecording only sets flags that RecordTask's loop reads. The tasks hold the
 * AudioEngine class lock while they run, so they run one after another. Fields such as player,
 * currentPath, recorder and periodCount are written by the tasks and listeners and read here.
 */
package com.mycompany.audio;

import android.media.AmrInputStream;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Handler.Callback;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class AudioEngine {

    static File pcmFile, amrFile; // represents source and encoded files
    static final String TAG = AudioEngine.class.getSimpleName();
    /**
     * Set by startRecording and cleared by stopRecording or releaseRecorder; RecordTask keeps
     * reading audio while it is true.
     */
    static boolean recording = false;
    static boolean recordCancelled = false;
    /**
     * Seconds recorded so far, reset by RecordTask and raised by RecordPositionListener on each
     * one-second notification.
     */
    static int periodCount = 0;
    static int lastVolume = -1;
    static short[] recordBuffer;
    static AudioRecord recorder;
    static AudioRecord.OnRecordPositionUpdateListener positionListener = new RecordPositionListener();
    static Handler recordHandler; // when periods pass, a message is posted to recordHandler

    static MediaPlayer player = new MediaPlayer();
    /**
     * Non-null only while a file plays, set after start succeeds; the play methods compare against
     * it to toggle playback.
     */
    protected static String currentPath;

    /**
     * Calling with the path now playing stops it and returns, so a second call acts as a stop; any
     * other playing file is stopped before the new one starts.
     */
    static void playLocal(String path, Callback completion, Callback error) {
        if (!TextUtils.isEmpty(currentPath)) {
            if (currentPath.equals(path)) {
                stopPlayback();
                return;
            }
            stopPlayback();
        }
        // new Handler(Callback) binds to the calling thread's Looper, so this must be called on a
        // thread that has one.
        Handler finishHandler = new Handler(completion);
        Handler errorHandler = new Handler(error);
        new Thread(new LocalPlayTask(path, finishHandler, errorHandler)).start();
    }

    static void downloadAndPlay(String url, File sourceFile, Callback completion, Callback error) {
        String path = sourceFile.getAbsolutePath();
        if (!TextUtils.isEmpty(currentPath)) {
            if (currentPath.equals(path)) {
                stopPlayback();
                return;
            }
            stopPlayback();
        }
        Handler finishHandler = new Handler(completion);
        Handler errorHandler = new Handler(error);
        new Thread(new RemotePlayTask(sourceFile, url, path, finishHandler, errorHandler)).start();
    }

    /**
     * Only clears the flag; RecordTask notices on its next read, releases the recorder and reports
     * the result.
     */
    static void stopRecording(boolean cancel) {
        if (!recording) {
            Log.d(TAG, "recoding already stoped!");
            return;
        }
        recording = false;
        recordCancelled = cancel;
    }

    static void startRecording(boolean encode, File file, Callback ready, Callback volume,
                               Callback tick, Callback completion) {
        // A start while a recording runs ends that recording as a normal stop and starts nothing
        // new.
        if (recording) {
            recording = false;
            Log.e(TAG, "recoding stopped! recoder can not start while previous not stopped!");
            return;
        }
        if (!TextUtils.isEmpty(currentPath)) {
            stopPlayback();
            Log.d(TAG, "stop playback");
        } else {
            Log.d(TAG, "playback already stopped");
        }

        recordHandler = new Handler(tick);
        Handler readyHandler = new Handler(ready);
        Handler volumeHandler = new Handler(volume);
        Handler completionHandler = new Handler(completion);
        recording = true;
        recordCancelled = false;
        new Thread(new RecordTask(file, completionHandler, encode, readyHandler, volumeHandler))
                .start();
    }

    /**
     * Goes by the AudioRecord state, not the flag, so it is false before RecordTask starts the
     * recorder and after releaseRecorder.
     */
    static boolean isRecording() {
        return recorder != null && recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
    }

    /**
     * Returns 0 on success, -2 for a malformed URL, -3 for an I/O failure and -4 for anything
     * else; every failure deletes the partly written file.
     */
    static int downloadFile(String url, File file) {
        HttpURLConnection connection = null;
        try {
            URL targetUrl = new URL(url);
            connection = (HttpURLConnection) targetUrl.openConnection();
            InputStream in = new BufferedInputStream(connection.getInputStream());
            FileOutputStream out = new FileOutputStream(file);
            byte[] data = new byte[1024];
            int count;
            while ((count = in.read(data)) > 0) {
                out.write(data, 0, count);
            }
            out.flush();
            out.close();
            in.close();
            return 0;
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException");
            file.delete();
            return -2;
        } catch (IOException e) {
            Log.e(TAG, "IOException");
            file.delete();
            return -3;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return -4;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Called by RecordTask once its loop ends; stops before releasing, then drops the buffer,
     * recorder and tick handler.
     */
    static void releaseRecorder() {
        if (recorder != null) {
            recorder.stop();
            recorder.release();
            recording = false;
            recordBuffer = null;
            recorder = null;
            recordHandler = null;
        }
    }

    /**
     * Also runs when nothing plays: a null player is skipped and currentPath is cleared either
     * way.
     */
    static void stopPlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.reset();
            player.release();
            player = null;
        }
        currentPath = null;
    }

    /**
     * Encodes the PCM file through AmrInputStream into an .amr file beside it, deleting the PCM
     * only when the output is non-empty.
     */
    static File convertPcmToAmr(File pcm) {
        File file = null;
        try {
            InputStream in = new FileInputStream(pcm);
            AmrInputStream stream = new AmrInputStream(in);
            String path = pcm.getAbsolutePath();
            // String.replace changes every ".pcm" in the path, e.g. /dir/rec.pcm becomes
            // /dir/rec.amr.
            path = path.replace(".pcm", ".amr");
            file = new File(path);
            OutputStream out = new FileOutputStream(file);
            byte[] data = new byte[2048];
            // AmrInputStream yields bare frames, so the #!AMR header and newline are written
            // first.
            out.write('#');
            out.write('!');
            out.write('A');
            out.write('M');
            out.write('R');
            out.write('\n');
            int count;
            while ((count = stream.read(data)) > 0) {
                out.write(data, 0, count);
            }
            out.close();
            stream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A conversion that failed after the header leaves no partial AMR behind.
            file.delete();
        }
        if (file != null && file.length() > 0) {
            pcm.delete();
        }
        return file;
    }

    private AudioEngine() {
    }
}
