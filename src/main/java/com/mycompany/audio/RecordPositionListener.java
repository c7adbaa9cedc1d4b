package com.mycompany.audio;

import android.media.AudioRecord;
import android.os.Message;

final class RecordPositionListener implements AudioRecord.OnRecordPositionUpdateListener {

    @Override
    public final void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public final void onPeriodicNotification(AudioRecord recorder) {
        AudioEngine.periodCount += 1;
        if (AudioEngine.periodCount < AudioInterface.minPeriods ||
                AudioEngine.periodCount > AudioInterface.maxPeriods) {
            return;
        }
        Message message = AudioEngine.recordHandler.obtainMessage(AudioEngine.periodCount, null);
        AudioEngine.recordHandler.sendMessage(message);
    }
}
