/*
 * Reports the end of remote playback: releases the player, clears currentPath and posts what 0
 * with the string given at construction, which RemotePlayTask passes as the URL.
 */
package com.mycompany.audio;

import android.media.MediaPlayer;
import android.os.Handler;

final class RemoteCompletionListener implements MediaPlayer.OnCompletionListener {

    private final Handler handler;
    private final String path;

    RemoteCompletionListener(Handler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioEngine.stopPlayback();
        AudioEngine.currentPath = null;
        handler.sendMessage(handler.obtainMessage(0, path));
    }
}
