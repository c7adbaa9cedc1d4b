package cn.obterel.scard.activity;

import android.view.View;

import cn.obterel.scard.widget.ImageViewAttacher;

class FinishOnTapListener implements ImageViewAttacher.OnTapListener {

	final ShowBigImage activity;

	FinishOnTapListener(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onTap(View view, float x, float y) {
		activity.finish();
	}
}
