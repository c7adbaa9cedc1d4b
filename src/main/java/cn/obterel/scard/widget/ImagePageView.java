/*
 * Stacks a full-size PhotoView and a centred ProgressBar in one FrameLayout; setLoaded, called at
 * the end of a load, hides the bar and records whether the load failed.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 大图浏览的一页：可缩放的图片，加载时中间显示转圈。
 */
public class ImagePageView extends FrameLayout {

	private final PhotoView imageView;
	private final ProgressBar progressBar;
	/**
	 * Starts false, so isFailed is false both while loading and after a successful load.
	 */
	private boolean failed;

	public ImagePageView(Context context) {
		super(context);
		imageView = new PhotoView(context);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		progressBar = new ProgressBar(context);
		// Added second, so it is drawn above the image.
		addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public PhotoView getImageView() {
		return imageView;
	}

	/** 加载结束：隐藏转圈，记下是否失败 */
	public void setLoaded(boolean success) {
		failed = !success;
		progressBar.setVisibility(View.GONE);
	}

	/** 图片加载失败了（还在加载时为 false） */
	public boolean isFailed() {
		return failed;
	}
}
