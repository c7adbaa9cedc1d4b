/*
 * Decodes the downloaded image scaled to the screen's pixel size, shows it in the photo view and
 * caches it by local path. If decoding gives null, the default image is shown instead. The
 * progress dialog is closed either way.
 */
package cn.obterel.scard.activity;

import android.util.DisplayMetrics;

import cn.obterel.scard.util.ImageCache;

import com.easemob.util.ImageUtils;

class ScaleImageLoader implements Runnable {

	final DownloadCallback callback;

	ScaleImageLoader(DownloadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// Scaling to the display size, for example 1080 by 1920, bounds the decoded bitmap instead
		// of loading the file at full size.
		DisplayMetrics metrics = new DisplayMetrics();
		callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int currentWidth = metrics.widthPixels;
		int currentHeight = metrics.heightPixels;
		callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, currentWidth, currentHeight);

		if (callback.activity.bitmap == null) {
			callback.activity.photoView.setImageResource(callback.activity.defaultImageRes);
		} else {
			callback.activity.photoView.setImageBitmap(callback.activity.bitmap);
			ImageCache.getInstance().put(callback.activity.localPath, callback.activity.bitmap);
			// hasChanged is set only when a real bitmap was shown and cached.
			callback.activity.hasChanged = true;
		}
		// The dialog may not have been created, so it is only dismissed when present.
		if (callback.activity.progressDialog != null) {
			callback.activity.progressDialog.dismiss();
		}
	}
}
