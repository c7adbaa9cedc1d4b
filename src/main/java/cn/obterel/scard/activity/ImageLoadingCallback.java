package cn.obterel.scard.activity;

import android.graphics.Bitmap;
import android.widget.Toast;

import cn.obterel.scard.util.ImageLoader;
import cn.obterel.scard.widget.ImagePageView;

/**
 * Marks a browser page loaded or failed when its image load ends, and hides its spinner. A failure
 * on the page being shown is reported at once.
 */
class ImageLoadingCallback implements ImageLoader.ImageLoadListener {

	final ImageBrowserActivity.ImagePagerAdapter adapter;
	final ImagePageView view;

	ImageLoadingCallback(ImageBrowserActivity.ImagePagerAdapter adapter, ImagePageView view) {
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onLoadComplete(String path, Bitmap bitmap) {
		view.setLoaded(true);
	}

	@Override
	public void onLoadFailed(String path) {
		view.setLoaded(false);
		// Pages loading off screen fail quietly; only the one currently shown, matched by
		// reference, gets the toast.
		if (adapter.currentView == view) {
			Toast.makeText(view.getContext(), "图片加载失败,请确认图片或网络可用!", Toast.LENGTH_SHORT).show();
		}
	}
}
