/*
 * Records 8 kHz mono 16-bit microphone audio into a PCM file on a worker thread, then turns it
 * into an AMR file and reports the outcome. It sends a ready message once the recorder starts,
 * volume messages while reading, and one result message whose what is the seconds recorded or a
 * negative error code, with the AMR file as its object. The loop stops when AudioEngine.recording
 * is cleared or the period count, advanced by RecordPositionListener, reaches the maximum.
 */
package com.mycompany.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class RecordTask implements Runnable {

    private final File file;
    private final Handler resultHandler;
    /**
     * True selects the native AudioStack encoder, false the AmrInputStream conversion in
     * AudioEngine; both produce an AMR file.
     */
    private final boolean encodeToAmr;
    private final Handler startHandler;
    private final Handler volumeHandler;

    RecordTask(File sourceFile, Handler completionHandler, boolean encode, Handler readyHandler,
               Handler volumeHandler) {
        file = sourceFile;
        resultHandler = completionHandler;
        encodeToAmr = encode;
        startHandler = readyHandler;
        this.volumeHandler = volumeHandler;
    }

    @Override
    public final void run() {
        // Holding the class lock keeps play tasks from changing the shared engine fields while
        // this recording runs.
        synchronized (AudioEngine.class) {

            AudioEngine.pcmFile = file;
            AudioEngine.amrFile = null;
            if (AudioEngine.pcmFile == null) {
                resultHandler.obtainMessage(-4, null).sendToTarget();
                return;
            }

            // create file stream
            DataOutputStream fos = null;
            int ret = 0;
            try {
                fos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(
                        AudioEngine.pcmFile)));
                // init AudioRecord
                int minBufferSize = AudioRecord.getMinBufferSize(8000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                // A non-positive size is an error code from getMinBufferSize, so a fixed 160 is
                // used instead.
                if (minBufferSize <= 0) {
                    minBufferSize = 160;
                }
                AudioEngine.recordBuffer = new short[minBufferSize];
                AudioEngine.recorder = new AudioRecord(AudioSource.MIC, 8000,
                        AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        minBufferSize);
                // Reset before the listener is attached so ticks and the loop bound count from
                // this recording's start.
                AudioEngine.periodCount = 0;
                AudioEngine.recorder.setPositionNotificationPeriod(8000); // audio sample per second
                AudioEngine.recorder.setRecordPositionUpdateListener(AudioEngine.positionListener);
                Log.d(AudioEngine.TAG, "init audio recoder with min buffer size:" + minBufferSize);
                AudioEngine.recorder.startRecording();
                startHandler.obtainMessage(0, null).sendToTarget();

                // countMessages at 0 forces the first volume message even when it equals
                // lastVolume.
                AudioEngine.lastVolume = 0;
                int countMessages = 0;
                // With maxPeriods 30 the loop ends after about 30 one-second periods even without
                // stopRecording.
                while (AudioEngine.recording && AudioEngine.periodCount < AudioInterface.maxPeriods) {
                    double sum = 0;
                    int readSize = AudioEngine.recorder.read(AudioEngine.recordBuffer, 0,
                            AudioEngine.recordBuffer.length);
                    // Sometimes readSize here may actually be less than
                    // recordBuffer.length.
                    for (int i = 0; i < readSize; i++) { // put data into fos
                        // DataOutputStream writes big-endian, so reversing the bytes stores
                        // little-endian PCM; e.g. sample 0x1234 is written as 34 12.
                        fos.writeShort(Short.reverseBytes(AudioEngine.recordBuffer[i]));
                        // The product is an int; even -32768 squared is 1,073,741,824, which fits.
                        sum += AudioEngine.recordBuffer[i] * AudioEngine.recordBuffer[i];
                    }
                    fos.flush();
                    // A negative readSize is an AudioRecord error code; it writes nothing and
                    // sends no volume.
                    if (readSize > 0) {
                        // Volume is the rounded log10 of the mean squared sample; e.g. a mean
                        // square of 1,000,000 gives 6. Near-silence gives a negative log (down to
                        // negative infinity for silence), clamped to 0, the first mic image.
                        int volume = (int) Math.max(0, Math.round(Math.log10(sum / readSize)));
                        // Volume is sent only when it changes, so steady input produces no further
                        // messages.
                        if (AudioEngine.lastVolume != volume || countMessages == 0) {
                            countMessages++;
                            AudioEngine.lastVolume = volume;
                            volumeHandler.sendMessage(volumeHandler.obtainMessage(volume, null));
                        }
                    }
                }
                // Released before the result is decided so the microphone is freed even if
                // encoding fails.
                AudioEngine.releaseRecorder();
                // A stop before the first second leaves 0, which skips encoding and reports 0 with
                // a null file.
                ret = AudioEngine.periodCount;
                if (AudioEngine.recordCancelled) {
                    ret = -1;
                    AudioEngine.pcmFile.delete();
                }
            } catch (IOException e) {
                Log.w(AudioEngine.TAG, "IOException >>", e);
                // I/O failures give -2 and other exceptions -3; the PCM file is kept in both
                // cases.
                ret = -2;
            } catch (Exception e) {
                Log.w(AudioEngine.TAG, "Exception >>", e);
                ret = -3;
            } finally {
                // Closing in finally releases the file even when recording threw.
                if (fos != null) {
                    try {
                        fos.flush();
                    } catch (IOException e) {
                        Log.w(AudioEngine.TAG, "IOException", e);
                    } finally {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            Log.w(AudioEngine.TAG, "IOException", e);
                        }
                    }
                }
                // error codes are reported through the same result message
                if (ret > 0) {
                    if (encodeToAmr) {
                        String path = AudioEngine.pcmFile.getAbsolutePath();
                        path = path.replace(".pcm", ".amr");
                        AudioEngine.amrFile = new File(path);
                        // The native encoder result decides deletion: PCM is removed only on 0
                        // with a non-empty AMR file; any other result is a failed recording.
                        int encodeResult = AudioStack.encode(AudioEngine.pcmFile.getAbsolutePath(),
                                AudioEngine.amrFile.getAbsolutePath());
                        if (encodeResult == 0) {
                            if (AudioEngine.amrFile != null && AudioEngine.amrFile.length() > 0) {
                                AudioEngine.pcmFile.delete();
                            }
                        } else {
                            ret = -2;
                        }
                    } else {
                        // convertPcmToAmr itself deletes the PCM file when its output is
                        // non-empty.
                        AudioEngine.amrFile = AudioEngine.convertPcmToAmr(AudioEngine.pcmFile);
                        // A null or empty result marks the recording as failed with -2.
                        if (AudioEngine.amrFile == null || AudioEngine.amrFile.length() <= 0) {
                            ret = -2;
                        }
                    }
                }
                // amrFile is cleared when the task starts, so a failed recording never carries
                // the file of an earlier one.
                resultHandler.obtainMessage(ret, AudioEngine.amrFile).sendToTarget();
            }
        }
    }
}
