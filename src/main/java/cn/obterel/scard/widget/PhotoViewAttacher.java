package cn.obterel.scard.widget;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

/**
 * 给 ImageView 加上缩放和拖动：双指缩放、双击在最小/中间/最大比例间切换、拖动放大后的图片、
 * 单击图片或空白处回调。图片通过 ImageView 的矩阵显示（ScaleType.MATRIX）。
 */
public class PhotoViewAttacher implements ZoomController, View.OnTouchListener {

	/** 点在图片上，x、y 是在图片里的相对位置（0 到 1） */
	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/** 点在视图上（图片以外，或者没有设 OnPhotoTapListener 时），x、y 是视图坐标 */
	public interface OnViewTapListener {
		void onViewTap(View view, float x, float y);
	}

	/** 显示矩阵变化后回调，参数是图片当前的显示区域 */
	public interface OnMatrixChangedListener {
		void onMatrixChanged(RectF rect);
	}

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF displayRect = new RectF();
	private final float[] values = new float[9];
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;

	private float minScale = 1f;
	private float midScale = 1.75f;
	private float maxScale = 3f;
	private boolean zoomable = true;
	private boolean allowParentInterceptOnEdge = true;
	private ScaleType scaleType = ScaleType.FIT_CENTER;

	private OnPhotoTapListener photoTapListener;
	private OnViewTapListener viewTapListener;
	private OnMatrixChangedListener matrixChangeListener;
	private View.OnLongClickListener longClickListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scaleDetector.isInProgress()) {
					return false;
				}
				suppMatrix.postTranslate(-dx, -dy);
				boolean atEdge = !applyMatrix();
				ViewParent parent = PhotoViewAttacher.this.imageView.getParent();
				if (atEdge && allowParentInterceptOnEdge && parent != null) {
					parent.requestDisallowInterceptTouchEvent(false);
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				return onTap(e.getX(), e.getY());
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float scale = getScale();
				if (scale < midScale) {
					zoomTo(midScale, e.getX(), e.getY());
				} else if (scale < maxScale) {
					zoomTo(maxScale, e.getX(), e.getY());
				} else {
					zoomTo(minScale, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (longClickListener != null) {
					longClickListener.onLongClick(PhotoViewAttacher.this.imageView);
				}
			}
		});
		scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				float scale = getScale();
				if ((scale < maxScale || factor < 1f) && (scale > minScale / 2 || factor > 1f)) {
					suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
					applyMatrix();
				}
				return true;
			}
		});
	}

	boolean onTap(float x, float y) {
		RectF rect = getDisplayRect();
		if (photoTapListener != null && rect != null && rect.contains(x, y)) {
			photoTapListener.onPhotoTap(imageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
			return true;
		}
		if (viewTapListener != null) {
			viewTapListener.onViewTap(imageView, x, y);
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (!zoomable || imageView.getDrawable() == null) {
			return false;
		}
		ViewParent parent = v.getParent();
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
			parent.requestDisallowInterceptTouchEvent(true);
		}
		scaleDetector.onTouchEvent(ev);
		gestureDetector.onTouchEvent(ev);
		int action = ev.getActionMasked();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < minScale) {
			RectF rect = getDisplayRect();
			zoomTo(minScale, rect == null ? 0 : rect.centerX(), rect == null ? 0 : rect.centerY());
		}
		return true;
	}

	/** 图片或视图大小变了：重新计算基础矩阵并回到初始比例 */
	public void update() {
		Drawable d = imageView.getDrawable();
		float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		baseMatrix.reset();
		if (d != null && viewW > 0 && viewH > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			float w = d.getIntrinsicWidth();
			float h = d.getIntrinsicHeight();
			float ws = viewW / w;
			float hs = viewH / h;
			if (scaleType == ScaleType.CENTER) {
				baseMatrix.postTranslate((viewW - w) / 2, (viewH - h) / 2);
			} else if (scaleType == ScaleType.CENTER_CROP || scaleType == ScaleType.CENTER_INSIDE) {
				float s = scaleType == ScaleType.CENTER_CROP ? Math.max(ws, hs) : Math.min(1f, Math.min(ws, hs));
				baseMatrix.postScale(s, s);
				baseMatrix.postTranslate((viewW - w * s) / 2, (viewH - h * s) / 2);
			} else {
				Matrix.ScaleToFit fit = scaleType == ScaleType.FIT_START ? Matrix.ScaleToFit.START
						: scaleType == ScaleType.FIT_END ? Matrix.ScaleToFit.END
						: scaleType == ScaleType.FIT_XY ? Matrix.ScaleToFit.FILL : Matrix.ScaleToFit.CENTER;
				baseMatrix.setRectToRect(new RectF(0, 0, w, h), new RectF(0, 0, viewW, viewH), fit);
			}
		}
		reset();
	}

	/** 回到初始比例和位置 */
	public void reset() {
		suppMatrix.reset();
		applyMatrix();
	}

	/** 限制平移范围后显示；返回 false 表示水平方向已经到了边缘 */
	private boolean applyMatrix() {
		boolean inside = checkBounds();
		imageView.setImageMatrix(getDrawMatrix());
		if (matrixChangeListener != null) {
			RectF rect = getDisplayRect();
			if (rect != null) {
				matrixChangeListener.onMatrixChanged(rect);
			}
		}
		return inside;
	}

	private Matrix getDrawMatrix() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		return drawMatrix;
	}

	private boolean checkBounds() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return false;
		}
		float viewW = imageView.getWidth();
		float viewH = imageView.getHeight();
		float dx = 0, dy = 0;
		boolean inside = true;
		if (rect.height() <= viewH) {
			dy = (viewH - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < viewH) {
			dy = viewH - rect.bottom;
		}
		if (rect.width() <= viewW) {
			dx = (viewW - rect.width()) / 2 - rect.left;
			inside = false;
		} else if (rect.left > 0) {
			dx = -rect.left;
			inside = false;
		} else if (rect.right < viewW) {
			dx = viewW - rect.right;
			inside = false;
		}
		suppMatrix.postTranslate(dx, dy);
		return inside;
	}

	@Override
	public RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		getDrawMatrix().mapRect(displayRect);
		return displayRect;
	}

	@Override
	public float getScale() {
		suppMatrix.getValues(values);
		return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
				+ values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
	}

	@Override
	public void zoomTo(float scale, float focalX, float focalY) {
		float s = Math.max(minScale, Math.min(maxScale, scale));
		suppMatrix.setScale(s, s, focalX, focalY);
		applyMatrix();
	}

	@Override
	public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
		this.photoTapListener = onPhotoTapListener;
	}

	@Override
	public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
		this.viewTapListener = onViewTapListener;
	}

	@Override
	public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
		this.longClickListener = onLongClickListener;
	}

	@Override
	public void setOnMatrixChangeListener(OnMatrixChangedListener onMatrixChangedListener) {
		this.matrixChangeListener = onMatrixChangedListener;
	}

	@Override
	public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
		this.allowParentInterceptOnEdge = allowParentIntercept;
	}

	@Override
	public float getMinScale() {
		return minScale;
	}

	@Override
	public void setMinScale(float minScale) {
		this.minScale = minScale;
	}

	@Override
	public float getMidScale() {
		return midScale;
	}

	@Override
	public void setMidScale(float midScale) {
		this.midScale = midScale;
	}

	@Override
	public float getMaxScale() {
		return maxScale;
	}

	@Override
	public void setMaxScale(float maxScale) {
		this.maxScale = maxScale;
	}

	@Override
	public boolean isZoomable() {
		return zoomable;
	}

	@Override
	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		update();
	}

	@Override
	public void setScaleType(ScaleType scaleType) {
		if (scaleType != null && scaleType != ScaleType.MATRIX) {
			this.scaleType = scaleType;
			update();
		}
	}

	@Override
	public ScaleType getScaleType() {
		return scaleType;
	}
}
