/*
 * Shows a swipeable gallery of image URLs. onCreate stores the URL array once, and
 * PhotoPagerAdapter reads that same array from the activity for both the page count and each
 * page's image, so the array must not be replaced while the pager is attached. Each page is a
 * PhotoView built when the pager asks for it, filled through the application's shared image
 * loader, and removed from the container when the pager drops it.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import cn.obterel.scard.SCardApplication;

import com.fenlatix.Scard.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import uk.co.senab.photoview.PhotoView;

/**
 * 通知、作业里的图片全屏浏览：左右滑动切换，单击图片关闭。图片地址来自 extra "imagesUrl"（String[]）。
 */
public class PhotoViewActivity extends Activity {

	String[] imagesUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_pager);
		imagesUrl = getIntent().getStringArrayExtra("imagesUrl");
		// A missing extra becomes an empty array, so getCount returns 0 instead of failing on a
		// null length.
		if (imagesUrl == null) {
			imagesUrl = new String[0];
		}
		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(new PhotoPagerAdapter(this));
	}

	static class PhotoPagerAdapter extends PagerAdapter {

		final PhotoViewActivity activity;
		/**
		 * One options object serves every page: images are cached in memory and on disk, and
		 * default_image fills the view both while loading and after a failed load.
		 */
		final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).showImageOnLoading(R.drawable.default_image)
				.showImageOnFail(R.drawable.default_image).build();

		PhotoPagerAdapter(PhotoViewActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.imagesUrl.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages are never reused; each instantiateItem builds a fresh PhotoView with its own
			// tap listener.
			PhotoView photoView = new PhotoView(container.getContext());
			photoView.setOnPhotoTapListener(new PhotoTapListener(this));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			SCardApplication.getImageLoader().displayImage(activity.imagesUrl[position], photoView, options);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
