/*
 * Records a short MP4 clip from one of the device cameras with a live preview, then asks whether
 * to send it. The Camera and MediaRecorder fields are shared by the click handler, the recorder
 * callbacks and the surface callback. startRecording hands the open camera to a new recorder, and
 * stopRecording tears down the recorder and always releases the camera, so each later start
 * reopens it. The stop button and the duration limit both lead to the same send prompt, and
 * sendVideo continues through a media scan whose client gets this activity.
 */
package cn.obterel.scard.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.fenlatix.Scard.R;

/**
 * 录制视频：录完询问是否发送，发送时把视频交给媒体库扫描，并把它的 uri 返回给聊天页面；取消则删除视频
 */
public class RecorderVideoActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback,
		MediaRecorder.OnInfoListener, MediaRecorder.OnErrorListener {
	private static final String TAG = "RecorderVideoActivity";
	/**
	 * Recording cap in milliseconds (30 seconds), passed to setMaxDuration; reaching it is
	 * reported through onInfo.
	 */
	private static final int MAX_DURATION = 30000;
	private SurfaceView mVideoView;
	private View btnStart, btnStop, btnSwitch;
	private Chronometer chronometer;
	private Camera mCamera;
	private MediaRecorder mediaRecorder;
	/**
	 * Index of the camera to open; it starts at 0 and the switch button cycles it.
	 */
	private int cameraId = 0;
	/**
	 * Path of the clip most recently started; sendVideo refuses to run while it is empty.
	 */
	String localPath;
	MediaScannerConnection scannerConnection;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recorder_activity);
		mVideoView = (SurfaceView) findViewById(R.id.mVideoView);
		btnStart = findViewById(R.id.recorder_start);
		btnStop = findViewById(R.id.recorder_stop);
		btnSwitch = findViewById(R.id.switch_btn);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		btnStart.setOnClickListener(this);
		btnStop.setOnClickListener(this);
		btnSwitch.setOnClickListener(this);
		// The switch button only appears when a second camera exists to cycle to.
		btnSwitch.setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
		mVideoView.getHolder().addCallback(this);
		// Without a camera nothing can be recorded, so the failure dialog is shown at once.
		if (!initCamera()) {
			showFailDialog(R.string.Open_the_equipment_failure, new FinishOnClickListener(this));
		}
	}

	private boolean initCamera() {
		try {
			mCamera = Camera.open(cameraId);
		} catch (RuntimeException e) {
			EMLog.e(TAG, "open camera failed: " + e.getMessage());
			mCamera = null;
		}
		return mCamera != null;
	}

	private void startPreview(SurfaceHolder holder) {
		try {
			// The holder must already have a surface; a failure here is only logged and costs just
			// the preview.
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (Exception e) {
			EMLog.e(TAG, "start preview failed: " + e.getMessage());
		}
	}

	private void releaseCamera() {
		if (mCamera != null) {
			// The field is nulled after release so startRecording's null check knows it must
			// reopen the camera.
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.recorder_start:
			if (!startRecording()) {
				showFailDialog(R.string.recoding_fail, new FinishOnClickListener(this));
				return;
			}
			Toast.makeText(this, R.string.The_video_to_start, Toast.LENGTH_SHORT).show();
			btnStart.setVisibility(View.GONE);
			// Switching is disabled while recording because the recorder holds the current camera;
			// stopRecording enables it again.
			btnSwitch.setEnabled(false);
			btnStop.setVisibility(View.VISIBLE);
			// The base is reset so the chronometer counts from zero for this clip.
			chronometer.setBase(SystemClock.elapsedRealtime());
			chronometer.start();
			break;
		case R.id.recorder_stop:
			stopRecording();
			askToSend(new SendVideoListener(this));
			break;
		case R.id.switch_btn:
			releaseCamera();
			// The current camera is released first so the next index can be opened; with two
			// cameras, 0 becomes 1 and 1 wraps back to 0.
			cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
			if (initCamera()) {
				startPreview(mVideoView.getHolder());
			}
			break;
		}
	}

	private boolean startRecording() {
		// stopRecording always releases the camera, so every clip after the first reopens it here.
		if (mCamera == null && !initCamera()) {
			return false;
		}
		// The camera must stop previewing and be unlocked before setCamera can hand it to the
		// recorder; the setters below follow MediaRecorder's order of sources, output format,
		// encoders and their settings, then output file, all before prepare.
		mCamera.stopPreview();
		mCamera.unlock();
		mediaRecorder = new MediaRecorder();
		mediaRecorder.setCamera(mCamera);
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setVideoSize(640, 480);
		// 384 * 1024 = 393216 bits per second, so a full 30-second clip holds about 1.47 million
		// bytes of video.
		mediaRecorder.setVideoEncodingBitRate(384 * 1024);
		mediaRecorder.setMaxDuration(MAX_DURATION);
		mediaRecorder.setPreviewDisplay(mVideoView.getHolder().getSurface());
		// Named by the current time in milliseconds, so each new clip gets a new file.
		localPath = PathUtil.getInstance().getVideoPath().getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
		mediaRecorder.setOutputFile(localPath);
		mediaRecorder.setOnInfoListener(this);
		mediaRecorder.setOnErrorListener(this);
		try {
			mediaRecorder.prepare();
			mediaRecorder.start();
			return true;
		} catch (Exception e) {
			EMLog.e(TAG, "start recording failed: " + e.getMessage());
			// On failure stopRecording releases the half-built recorder, closes the camera and
			// resets the buttons.
			stopRecording();
			return false;
		}
	}

	private void stopRecording() {
		if (mediaRecorder != null) {
			// Listeners are cleared first so no info or error event arrives during teardown and
			// calls back into this method.
			mediaRecorder.setOnInfoListener(null);
			mediaRecorder.setOnErrorListener(null);
			try {
				// stop throws when no valid data was recorded, for example right after start; the
				// error is only logged and release still runs.
				mediaRecorder.stop();
			} catch (Exception e) {
				EMLog.e(TAG, "stop recording failed: " + e.getMessage());
			}
			mediaRecorder.release();
			mediaRecorder = null;
		}
		chronometer.stop();
		btnStop.setVisibility(View.GONE);
		btnStart.setVisibility(View.VISIBLE);
		btnSwitch.setEnabled(true);
		releaseCamera();
	}

	private void askToSend(android.content.DialogInterface.OnClickListener sendListener) {
		new AlertDialog.Builder(this).setMessage(R.string.Whether_to_send).setCancelable(false)
				.setPositiveButton(android.R.string.ok, sendListener)
				.setNegativeButton(R.string.cancel, new DeleteVideoOnCancelListener(this)).show();
	}

	private void showFailDialog(int message, android.content.DialogInterface.OnClickListener finishListener) {
		new AlertDialog.Builder(this).setMessage(message).setCancelable(false)
				.setPositiveButton(android.R.string.ok, finishListener).show();
	}

	/** 把录好的视频交给媒体库扫描，扫描完成后 VideoScanConnectionClient 返回结果 */
	public void sendVideo(View view) {
		if (TextUtils.isEmpty(localPath)) {
			EMLog.e(TAG, "recorder fail please try again!");
			return;
		}
		// The connection and the progress dialog are created once and reused if the user sends
		// again.
		if (scannerConnection == null) {
			scannerConnection = new MediaScannerConnection(this, new VideoScanConnectionClient(this));
		}
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.loading));
			progressDialog.setCancelable(false);
		}
		progressDialog.show();
		// connect returns at once; the result arrives later through VideoScanConnectionClient
		// while the non-cancelable progress dialog stays up.
		scannerConnection.connect();
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {
		// Only the duration-limit event is handled; the clip is finished and offered for sending
		// just as with the stop button.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			stopRecording();
			askToSend(new SendVideoListener(this));
		}
	}

	@Override
	public void onError(MediaRecorder mr, int what, int extra) {
		EMLog.e(TAG, "recording error: " + what);
		stopRecording();
		showFailDialog(R.string.recoding_fail, new FinishOnClickListener(this));
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The surface can be created again while recording; preview restarts only when a camera is
		// open and no recorder owns it.
		if (mCamera != null && mediaRecorder == null) {
			startPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDestroy() {
		// A recording still running when the screen closes is stopped so the recorder and camera
		// are released.
		if (mediaRecorder != null) {
			stopRecording();
		}
		releaseCamera();
		super.onDestroy();
	}
}
