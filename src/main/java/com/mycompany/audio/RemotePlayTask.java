/*
 * Plays a remote AMR file through a local cache on a worker thread. A non-empty cached file is
 * played directly; otherwise downloadFile fetches it first. A download failure, missing file or
 * MediaPlayer error is posted to the error handler with what 1 and the URL. On success currentPath
 * holds the cache path so AudioEngine can toggle or stop it.
 */
package com.mycompany.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import java.io.File;

final class RemotePlayTask implements Runnable {

    private final File file;
    private final String url;
    private final String path;
    private final Handler successHandler;
    private final Handler errorHandler;

    RemotePlayTask(File sourceFile, String url, String path, Handler completionHandler, Handler errorHandler) {
        this.file = sourceFile;
        this.url = url;
        this.path = path;
        this.successHandler = completionHandler;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        synchronized (AudioEngine.class) {
            // An empty cached file is treated as absent and downloaded again.
            if (file.exists() && file.length() <= 0) {
                file.delete();
            }
            if (!file.exists()) {
                // A download failure is logged and reported to the error handler like a missing
                // file.
                int result = AudioEngine.downloadFile(url, file);
                if (result != 0) {
                    Log.e(AudioEngine.TAG, String.format(
                            "download failed = %d, url = %s", result, url));
                    errorHandler.sendMessage(errorHandler.obtainMessage(1, url));
                    return;
                }
            }
            File sourceFile = null;
            // path is the cache file's absolute path from downloadAndPlay, checked again after any
            // download.
            if (path != null && path.trim().length() > 0) {
                sourceFile = new File(path);
            }
            if (sourceFile == null || !sourceFile.exists() || sourceFile.length() <= 0) {
                errorHandler.sendMessage(errorHandler.obtainMessage(1, url));
                return;
            }
            String suffix = sourceFile.getName().substring(sourceFile.getName().lastIndexOf('.') + 1);
            // A name not ending in amr stops here with only a log entry; neither handler is told.
            if (!suffix.equals("amr")) {
                Log.e(AudioEngine.TAG, "invalid file suffix:" + suffix);
                return;
            }
            try {
                AudioEngine.player = new MediaPlayer();
                AudioEngine.player.setDataSource(path);
                AudioEngine.player.prepare(); // prepare to play
                // Completion is reported on the completion handler with what 0 and the URL.
                AudioEngine.player.setOnCompletionListener(new RemoteCompletionListener(successHandler, url));
                AudioEngine.player.start();
                // Set only after start succeeds, so a failed start leaves no current path.
                AudioEngine.currentPath = path;
            } catch (Exception e) {
                e.printStackTrace();
                if (AudioEngine.player != null) {
                    AudioEngine.player.release();
                }
                AudioEngine.player = null;
                // After a failure player is left as a fresh, unprepared instance rather than null.
                AudioEngine.player = new MediaPlayer();
                errorHandler.sendMessage(errorHandler.obtainMessage(1, url));
            }
        }
    }
}
