/*
 * Plays a chat video, preferring a file already on disk. When there is none but a remote path is
 * given, it picks a local target path, shows the loading layout and downloads through the chat
 * manager, handing this activity to VideoDownloadCallback. playVideo and localFilePath are
 * package-visible so that callback code in this package can reach them.
 */
package cn.obterel.scard.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.fenlatix.Scard.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放页面：本地有视频就直接播放，否则先从服务器下载（带进度）再播放
 */
public class ShowVideoActivity extends BaseActivity {
	private static final String TAG = "ShowVideoActivity";
	View loadingView;
	ProgressBar progressBar;
	VideoView videoView;
	String localFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showvideo_activity);
		loadingView = findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		videoView = (VideoView) findViewById(R.id.mVideoView);

		localFilePath = getIntent().getStringExtra("localpath");
		String secret = getIntent().getStringExtra("secret");
		String remotepath = getIntent().getStringExtra("remotepath");
		EMLog.d(TAG, "show video view file:" + localFilePath + " remotepath:" + remotepath);
		// With neither an existing local file nor a remote path, nothing is loaded or played.
		if (localFilePath != null && new File(localFilePath).exists()) {
			playVideo(localFilePath);
		} else if (!TextUtils.isEmpty(remotepath)) {
			if (localFilePath == null) {
				// Uses the last path segment plus ".mp4", e.g. remote ".../files/abc" becomes
				// "<videoPath>/abc.mp4"; with no slash lastIndexOf gives -1 and the whole path is
				// used.
				localFilePath = PathUtil.getInstance().getVideoPath().getAbsolutePath() + "/" + remotepath.substring(remotepath.lastIndexOf("/") + 1) + ".mp4";
			}
			Map<String, String> maps = new HashMap<String, String>();
			if (!TextUtils.isEmpty(secret)) {
				// The secret travels in the download's map under "share-secret"; without one the
				// map stays empty.
				maps.put("share-secret", secret);
			}
			loadingView.setVisibility(View.VISIBLE);
			EMChatManager.getInstance().downloadFile(remotepath, localFilePath, maps, new VideoDownloadCallback(this));
		}
	}

	/** 播放本地视频文件 */
	void playVideo(String localPath) {
		// A new MediaController is attached each call so the user gets play, pause and seek
		// controls.
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.fromFile(new File(localPath)));
		videoView.requestFocus();
		videoView.start();
	}
}
