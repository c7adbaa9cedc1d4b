package cn.obterel.scard.activity;

import android.view.View;

class PhotoTapListener implements d.a.a.a.e.e_2 {

	final PhotoViewActivity.PhotoPagerAdapter adapter;

	PhotoTapListener(PhotoViewActivity.PhotoPagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void a(View view, float x, float y) {
		adapter.activity.finish();
	}
}
