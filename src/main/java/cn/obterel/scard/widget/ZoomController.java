/*
 * Describes zoom and pan control for an image view. It covers listeners for photo taps, view taps,
 * long clicks and matrix changes, plus min, mid and max scale levels and a zoomable switch. It
 * also provides zooming toward a focal point and queries for the display rectangle, scale type and
 * current scale. Its listener types are nested in PhotoViewAttacher.
 */
package cn.obterel.scard.widget;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public interface ZoomController
{
	public abstract void setOnPhotoTapListener(
			PhotoViewAttacher.OnPhotoTapListener onPhotoTapListener);

	public abstract void setOnViewTapListener(
			PhotoViewAttacher.OnViewTapListener onViewTapListener);
	
	public abstract void setOnLongClickListener(View.OnLongClickListener onLongClickListener);
	
	public abstract void setAllowParentInterceptOnEdge(boolean allowParentIntercept);

	public abstract float getMinScale();

	public abstract void setMinScale(float minScale);

	public abstract float getMidScale();

	public abstract void setMidScale(float midScale);

	public abstract float getMaxScale();

	public abstract void setMaxScale(float maxScale);

	public abstract boolean isZoomable();

	public abstract void setZoomable(boolean zoomable);

	public abstract void zoomTo(float scale, float focalX, float focalY);

	public abstract RectF getDisplayRect();

	public abstract void setScaleType(ImageView.ScaleType scaleType);

	public abstract ImageView.ScaleType getScaleType();

	public abstract float getScale();

	public abstract void setOnMatrixChangeListener(
			PhotoViewAttacher.OnMatrixChangedListener onMatrixChangedListener);
}
