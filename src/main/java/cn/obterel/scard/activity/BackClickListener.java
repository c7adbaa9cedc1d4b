/*
 * Click listener that finishes the ImageBrowserActivity it was built with.
 */
package cn.obterel.scard.activity;

import android.view.View;

/**
 * Closes the image browser.
 */
class BackClickListener implements View.OnClickListener {

	final ImageBrowserActivity activity;

	BackClickListener(ImageBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
