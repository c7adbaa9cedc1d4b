package cn.obterel.scard.activity;

import android.view.View;

import cn.obterel.scard.widget.ImageViewAttacher;

class FinishOnSingleTapListener implements ImageViewAttacher.OnSingleTapListener {

	final ShowBigImage activity;

	FinishOnSingleTapListener(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleTap(View view, float x, float y) {
		activity.finish();
	}
}
