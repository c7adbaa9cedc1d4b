/*
 * Adds to the library PhotoView the three ZoomController methods, each mapped onto the library's
 * own scale calls.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 库里的 PhotoView，加上 ZoomController 要的、库里没有的几个方法。
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView implements ZoomController {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 回到初始比例 */
	public void reset() {
		setScale(getMinimumScale());
	}

	@Override
	public boolean isZoomable() {
		return canZoom();
	}

	@Override
	public void zoomTo(float scale, float focalX, float focalY) {
		// Passing false turns off animation, so the new scale applies at once.
		setScale(scale, focalX, focalY, false);
	}
}
