/*
 * Closes the photo viewer when a photo in its pager is tapped, reaching the activity through the
 * pager adapter.
 */
package cn.obterel.scard.activity;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener {

	final PhotoViewActivity.PhotoPagerAdapter adapter;

	PhotoTapListener(PhotoViewActivity.PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		adapter.activity.finish();
	}
}
