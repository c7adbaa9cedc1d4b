package cn.obterel.scard.activity;

import android.view.View;

import cn.obterel.scard.widget.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final PhotoViewActivity.PhotoPagerAdapter adapter;

	PhotoTapListener(PhotoViewActivity.PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		adapter.activity.finish();
	}
}
