/*
 * Closes the big-image screen when the user taps anywhere on the view; the tap coordinates passed
 * in are ignored.
 */
package cn.obterel.scard.activity;

import android.view.View;

import cn.obterel.scard.widget.PhotoViewAttacher;

class FinishOnSingleTapListener implements PhotoViewAttacher.OnViewTapListener {

	final ShowBigImage activity;

	FinishOnSingleTapListener(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		activity.finish();
	}
}
