package com.mycompany.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.io.File;

/**
 * Plays a local .amr file on a worker thread; a missing, empty or unplayable file is reported to
 * the error handler with what 1 and the path.
 */
final class LocalPlayTask implements Runnable {

    private final String path;
    private final Handler successHandler;
    private final Handler errorHandler;

    LocalPlayTask(String path, Handler successHandler, Handler errorHandler) {
        this.path = path;
        this.successHandler = successHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        synchronized (AudioEngine.class) {
            File file = null;
            if (path != null && path.trim().length() > 0) {
                file = new File(path);
            }
            if (file == null || !file.exists() || file.length() <= 0) {
                errorHandler.sendMessage(errorHandler.obtainMessage(1, path));
                return;
            }
            // The suffix is everything after the last dot, so a name like a.b.amr gives "amr".
            String suffix = file.getName().substring(file.getName().lastIndexOf('.') + 1);
            if (!suffix.equals("amr")) {
                Log.e(AudioEngine.TAG, "invalid file suffix:" + suffix);
                return;
            }
            try {
                AudioEngine.player = new MediaPlayer();
                AudioEngine.player.setDataSource(path);
                AudioEngine.player.prepare(); // prepare to play
                AudioEngine.player.setOnCompletionListener(new LocalCompletionListener(successHandler, path));
                AudioEngine.player.start();
                AudioEngine.currentPath = path;
            } catch (Exception e) {
                e.printStackTrace();
                // Replaces the player after a failure so stopPlayback always has an instance to
                // reset.
                if (AudioEngine.player != null) {
                    AudioEngine.player.release();
                }
                AudioEngine.player = null;
                AudioEngine.player = new MediaPlayer();
                errorHandler.sendMessage(errorHandler.obtainMessage(1, path));
            }
        }
    }
}
