/*
 * Counts one-second recorder notifications into AudioEngine.periodCount, which also ends
 * RecordTask's loop at the maximum.
 */
package com.mycompany.audio;

import android.media.AudioRecord;

final class RecordPositionListener implements AudioRecord.OnRecordPositionUpdateListener {

    @Override
    public final void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public final void onPeriodicNotification(AudioRecord recorder) {
        AudioEngine.periodCount += 1;
        // Ticks go out only from minPeriods to maxPeriods inclusive, e.g. seconds 20 through 30
        // with the defaults, each carrying the count as its what.
        if (AudioEngine.periodCount < AudioInterface.minPeriods ||
                AudioEngine.periodCount > AudioInterface.maxPeriods) {
            return;
        }
        AudioEngine.recordHandler.sendMessage(
                AudioEngine.recordHandler.obtainMessage(AudioEngine.periodCount, null));
    }
}
