package com.mycompany.audio;

import android.media.MediaPlayer;
import android.os.Handler;

/**
 * Reports completion through the completion handler passed by LocalPlayTask, with what 0 and the
 * local path.
 */
final class LocalCompletionListener implements MediaPlayer.OnCompletionListener {

    private final Handler handler;
    private final String path;

    LocalCompletionListener(Handler handler, String path) {
        this.handler = handler;
        this.path = path;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Also releases the finished player and clears currentPath, so the same path can be played
        // again.
        AudioEngine.stopPlayback();
        AudioEngine.currentPath = null;
        handler.sendMessage(handler.obtainMessage(0, path));
    }
}
