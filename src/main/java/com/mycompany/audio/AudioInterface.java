/*
 * Public entry point for recording and playback: init sets the length limits and the context, and
 * the other methods forward to AudioEngine. The context stored by init is later used for file
 * locations, so init should run before recording or remote playback.
 */
package com.mycompany.audio;

import android.content.Context;
import android.os.Handler.Callback;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public final class AudioInterface {

    private static final String TAG = AudioInterface.class.getSimpleName();
    public static Context context = null;

    private AudioInterface() {
    }

    /**
     * Read as seconds by RecordTask and RecordPositionListener, since each notification period is
     * one second.
     */
    static int maxPeriods = 30;
    static int minPeriods = 20;

    /**
     * The recording result is then -1 and its PCM file is deleted.
     */
    public static void cancelRecord() {
        AudioEngine.stopRecording(true);
    }

    /**
     * Returns -1 when maxSeconds is 1 or less and -2 when minSeconds is not below maxSeconds; e.g.
     * init(ctx, 60, 1) stores 60 and 1 and returns 0.
     */
    public static int init(Context context, int maxSeconds, int minSeconds) {
        if (maxSeconds <= 1) {
            return -1;
        }
        if (minSeconds >= maxSeconds) {
            return -2;
        }
        AudioStack.init();
        // one notification period is one second of audio
        maxPeriods = maxSeconds;
        minPeriods = minSeconds;
        // Old recordings are cleared only with a context; a null context returns 1 below.
        if (context != null) {
            AudioFiles.clearOldPcmFiles(context);
        }
        AudioInterface.context = context;
        return AudioInterface.context == null ? 1 : 0;
    }

    public static boolean isRecoding() {
        return AudioEngine.isRecording();
    }

    public static void startPlay(String path, Callback completion, Callback error) {
        AudioEngine.playLocal(path, completion, error);
    }

    /**
     * The cache name is the MD5 hex of the URL, so the same URL reuses its downloaded .amr file;
     * context must have been set by init.
     */
    public static void startPlayRmt(String url, Callback completion, Callback error) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "startPlayRmt(): null remote url");
            return;
        }
        String fileName = AudioFiles.md5Hex(url);
        AudioEngine.downloadAndPlay(url,
                new File(AudioInterface.context.getExternalFilesDir(null) + "/" + fileName + ".amr"),
                completion, error);
    }

    /**
     * A null file from createPcmFile reaches RecordTask, which reports result -4.
     */
    public static void startRecord(boolean encode,
                                   Callback ready, Callback volume, Callback tick, Callback completion) {
        AudioEngine.startRecording(encode, AudioFiles.createPcmFile(context),
                ready, volume, tick, completion);
    }

    public static void stopPlay() {
        AudioEngine.stopPlayback();
    }

    public static void stopRecord() {
        AudioEngine.stopRecording(false);
    }
}
