/*
 * Registers a recorded video with the media scanner. Once connected it scans the local path as
 * video. When the scan completes it disconnects, closes the progress dialog, returns the content
 * URI as the "uri" extra with RESULT_OK, and finishes.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.easemob.util.EMLog;

/**
 * scanner client notify
 */
class VideoScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {

	final RecorderVideoActivity activity;

	VideoScanConnectionClient(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMediaScannerConnected() {
		// The scan is started only here because scanFile needs an established connection.
		activity.scannerConnection.scanFile(activity.localPath, "video/*");
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		EMLog.d("RecorderVideoActivity", "scanner completed");
		activity.scannerConnection.disconnect();
		activity.progressDialog.dismiss();
		activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("uri", uri));
		activity.finish();
	}
}
