/*
 * Shows a single image full screen, choosing its source from the launching intent's extras. If the
 * "uri" extra names a file that exists, the bitmap comes from ImageCache by that file path, or is
 * decoded in the background when the cache has none. Otherwise, if "remotepath" is set, the file
 * is downloaded into the chat image directory while a spinner dialog is shown. If neither applies,
 * the default drawable is shown. Tap listeners are attached in every case, and leaving with back
 * returns RESULT_OK only when hasChanged is set.
 */
package cn.obterel.scard.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import cn.obterel.scard.util.ImageCache;
import cn.obterel.scard.widget.ImageDecodeTask;
import cn.obterel.scard.widget.PhotoView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.fenlatix.Scard.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowBigImage extends BaseActivity {

	private static final String TAG = "ShowBigImage";
	ProgressDialog progressDialog;
	PhotoView photoView;
	private ProgressBar loadingBar;
	String localPath;
	Bitmap bitmap;
	
	/**
	 * Read only in onBackPressed, where it decides whether RESULT_OK is set before finishing.
	 */
	boolean hasChanged;
	
	/**
	 * This initial value is always replaced in onCreate, where a missing "default_image" extra
	 * falls back to default_avatar instead.
	 */
	int defaultImageRes = R.drawable.default_image;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_show_big_image);
		super.onCreate(savedInstanceState);
		photoView = (PhotoView) findViewById(R.id.image);
		loadingBar = (ProgressBar) findViewById(R.id.pb_load_local);

		defaultImageRes = getIntent().getIntExtra("default_image", R.drawable.default_avatar);
		Uri uri = getIntent().getParcelableExtra("uri");
		String remotepath = getIntent().getExtras().getString("remotepath");
		String secret = getIntent().getExtras().getString("secret");
		EMLog.d(TAG, "show big image uri:" + uri + " remotepath:" + remotepath);

		//本地存在此图片
		if (uri != null && new File(uri.getPath()).exists()) {
			EMLog.d(TAG, "showbigimage file exists. directly show it");
			
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
			// The cache is keyed by the file path, so a hit skips decoding and shows the bitmap at
			// once.
			bitmap = ImageCache.getInstance().get(uri.getPath());
			if (bitmap == null) {
				// The task receives the view and the progress bar so it can fill them in itself,
				// decoding for a 640 by 960 target.
				ImageDecodeTask mDecodeTask = new ImageDecodeTask(ShowBigImage.this,uri.getPath(),photoView,loadingBar, 640, 960);
				// Above API 10, plain execute() runs tasks one at a time, so the thread pool
				// executor is chosen to let this decode run alongside other tasks.
				if (Build.VERSION.SDK_INT > 10) {
					mDecodeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
				} else {
					mDecodeTask.execute();
				}
			} else {
				photoView.setImageBitmap(bitmap);
			}
		} else if (remotepath != null) { // 去服务器下载图片
			EMLog.d(TAG, "download remote image");
			
			Map<String, String> maps = new HashMap<String, String>();
			// The "share-secret" header is only added when a secret is present; null and "" both
			// leave the map empty.
			if (!TextUtils.isEmpty(secret)) {
				maps.put("share-secret", secret);
			}
			
			downloadRemoteImage(remotepath, maps);
		} else { // There is no local path and no remote path to find picture
			photoView.setImageResource(defaultImageRes);
		}

		photoView.setOnPhotoTapListener(new FinishOnTapListener(this));
		photoView.setOnViewTapListener(new FinishOnSingleTapListener(this));
	}

	/**
	 * 获取从服务器端下载到手机的缓存路径
	 */
	public String getLocalImagePath(final String url) {
		String path = null;
		if (url.contains("/")) {
			path = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + url.substring(url.lastIndexOf("/") + 1);
		} else {
			path = PathUtil.getInstance().getImagePath().getAbsolutePath() + "/" + url;
		}
		return path;
	}

	private void downloadRemoteImage(String remotePath, Map<String, String> maps) {
		String str1 = getResources().getString(R.string.Download_the_pictures);
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(str1);
		progressDialog.show();

		// localPath is kept in a field so that the download callback, which receives this
		// activity, can reach the saved file.
		localPath = getLocalImagePath(remotePath);
		DownloadCallback downloadCallback = new DownloadCallback(ShowBigImage.this);
		// Starts the download and returns; the dialog opened above stays up until the callback
		// acts on it.
		EMChatManager.getInstance().downloadFile(remotePath, localPath, maps, downloadCallback);
	}

	@Override
	public void onBackPressed() {
		if (hasChanged) {
			setResult(RESULT_OK);
		}
		finish();
	}

	
}
