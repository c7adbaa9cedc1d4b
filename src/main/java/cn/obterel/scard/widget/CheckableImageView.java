/*
 * A grid cell that shows one picture and can be selected. setImage resets the cell to a
 * placeholder, loads the bitmap synchronously on the calling thread, and tags the view with
 * TAG_PREFIX plus the path so callers can find the cell by tag. setChecked tints the picture and
 * shows the selection marker. reloadImage loads the stored path again through the asynchronous
 * LIFO loader.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.obterel.scard.util.ImageLoader;
import cn.obterel.scard.util.ViewBackgroundUtils;

import com.fenlatix.Scard.R;

public class CheckableImageView extends FrameLayout {

	public static final String TAG_PREFIX = "CheckedImageView:";

	private ImageView imageView;
	private View choosedView;

	private boolean checked;
	final int checkedColor = Color.parseColor("#cc0081e4");
	private String path;

	public CheckableImageView(Context context) {
		super(context);
		initViews();
	}

	public CheckableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.checked_image_item, this);
		imageView = (ImageView) findViewById(R.id.image_view);
		choosedView = findViewById(R.id.choosed_view);
	}

	public void setImage(String path, boolean checked) {
		
		// The placeholder goes in first, so a reused cell never keeps its previous picture when
		// the path is blank or loading fails.
		imageView.setImageResource(R.drawable.pic_default);
		if (!ViewBackgroundUtils.isBlank(path)) {
			this.path = path;
			setTag(TAG_PREFIX + path);
			// loadImageSync blocks until the bitmap is ready, so setImage waits for the decode on
			// whichever thread calls it.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(path);
			if(bitmap != null){
				imageView.setImageBitmap(bitmap);
			}
		} else {
			// A blank path also clears the path and tag that a reused cell kept.
			this.path = path;
			setTag(null);
		}
		setChecked(checked);
	}

	public void reloadImage(){
		if (!ViewBackgroundUtils.isBlank(path)) {
			ImageLoader.getInstance(3, ImageLoader.QueueOrder.LIFO).displayImage(this.path, imageView);
		}
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		if (checked) {
			imageView.setColorFilter(checkedColor);
			choosedView.setVisibility(View.VISIBLE);
		} else {
			// A filter color of 0 is fully transparent, which removes the checked tint.
			imageView.setColorFilter(0);
			choosedView.setVisibility(View.INVISIBLE);
		}
	}

	public String getPath() {
		return path;
	}

	public boolean isChecked() {
		return checked;
	}
}
