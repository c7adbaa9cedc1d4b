package cn.obterel.scard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可以缩放、拖动的 ImageView，手势由 PhotoViewAttacher 处理。
 */
public class PhotoView extends ImageView implements ZoomController {

	private PhotoViewAttacher attacher;
	private ScaleType pendingScaleType;

	public PhotoView(Context context) {
		this(context, null);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		attacher = new PhotoViewAttacher(this);
		if (pendingScaleType != null) {
			setScaleType(pendingScaleType);
			pendingScaleType = null;
		}
	}

	/** 回到初始比例 */
	public void reset() {
		attacher.reset();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (attacher != null) {
			attacher.update();
		}
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		if (attacher == null) {
			// ImageView 的构造方法会在 attacher 建好之前设置 scaleType
			if (scaleType != ScaleType.MATRIX) {
				pendingScaleType = scaleType;
			}
			super.setScaleType(ScaleType.MATRIX);
		} else {
			attacher.setScaleType(scaleType);
		}
	}

	@Override
	public ScaleType getScaleType() {
		return attacher == null ? super.getScaleType() : attacher.getScaleType();
	}

	@Override
	public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener) {
		attacher.setOnPhotoTapListener(onPhotoTapListener);
	}

	@Override
	public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener onViewTapListener) {
		attacher.setOnViewTapListener(onViewTapListener);
	}

	@Override
	public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
		if (attacher == null) {
			super.setOnLongClickListener(onLongClickListener);
		} else {
			attacher.setOnLongClickListener(onLongClickListener);
		}
	}

	@Override
	public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangedListener onMatrixChangedListener) {
		attacher.setOnMatrixChangeListener(onMatrixChangedListener);
	}

	@Override
	public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
		attacher.setAllowParentInterceptOnEdge(allowParentIntercept);
	}

	@Override
	public float getMinScale() {
		return attacher.getMinScale();
	}

	@Override
	public void setMinScale(float minScale) {
		attacher.setMinScale(minScale);
	}

	@Override
	public float getMidScale() {
		return attacher.getMidScale();
	}

	@Override
	public void setMidScale(float midScale) {
		attacher.setMidScale(midScale);
	}

	@Override
	public float getMaxScale() {
		return attacher.getMaxScale();
	}

	@Override
	public void setMaxScale(float maxScale) {
		attacher.setMaxScale(maxScale);
	}

	@Override
	public boolean isZoomable() {
		return attacher.isZoomable();
	}

	@Override
	public void setZoomable(boolean zoomable) {
		attacher.setZoomable(zoomable);
	}

	@Override
	public void zoomTo(float scale, float focalX, float focalY) {
		attacher.zoomTo(scale, focalX, focalY);
	}

	@Override
	public RectF getDisplayRect() {
		return attacher.getDisplayRect();
	}

	@Override
	public float getScale() {
		return attacher.getScale();
	}
}
