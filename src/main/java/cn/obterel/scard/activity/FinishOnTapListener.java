/*
 * Closes the big-image screen when a tap lands on the photo itself; the tap coordinates passed in
 * are ignored.
 */
package cn.obterel.scard.activity;

import android.view.View;

import cn.obterel.scard.widget.PhotoViewAttacher;

class FinishOnTapListener implements PhotoViewAttacher.OnPhotoTapListener {

	final ShowBigImage activity;

	FinishOnTapListener(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.finish();
	}
}
