/*
 * Pages through full-size images whose URLs arrive in the "dataList" extra, opening at
 * "currIndex". Each page is an ImagePageView, created when the pager asks for it and filled by an
 * ImageLoader obtained with 3 and LIFO queue order. The adapter tracks the visible page in
 * currentIndex and currentView. When the page changes, it resets the previous page's image view
 * and shows a toast if the new page's image failed to load.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.obterel.scard.util.ImageLoader;
import cn.obterel.scard.widget.ImagePageView;

import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图片
 */
public class ImageBrowserActivity extends Activity {

    private ViewPager viewPager;
    private List<String> dataList;
    private int currentIndex;
    private View backView;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);

        readIntent();
        initViews();
        initListeners();
    }

    private void readIntent() {
        Intent intent = getIntent();
        currentIndex = intent.getIntExtra("currIndex", 0);
        // Unchecked cast, so the extra must be a serializable List of URL strings. A missing extra
        // becomes an empty list, which gives a pager with no pages.
        dataList = (List<String>) intent.getSerializableExtra("dataList");
        if (dataList == null) {
            dataList = new ArrayList<String>();
        }
        count = dataList.size();

    }


    private void initViews() {
        backView = findViewById(R.id.back_view);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        viewPager.setAdapter(new ImagePagerAdapter());
        // ViewPager clamps an out-of-range index to the nearest valid page.
        viewPager.setCurrentItem(currentIndex);

    }


    private void initListeners() {
        backView.setOnClickListener(new BackClickListener(this));
    }

    class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {

        /**
         * The page last made primary. It is null until the first setPrimaryItem call.
         */
        protected ImagePageView currentView;

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so a view matches only its
            // own key.
            return view.equals(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // ViewPager calls this repeatedly for the same page, so the work runs only on a
            // change. On the first call currentIndex already equals the initial position, and it
            // is the null test on currentView that lets the first page be recorded.
            if (currentIndex != position || currentView == null) {
                if (currentView != null) {
                    currentView.getImageView().reset();
                }
                currentIndex = position;
                currentView = (ImagePageView) object;

                // The toast appears when a page whose image failed to load becomes current; a
                // failure on the current page is reported by ImageLoadingCallback.
                if (currentView.isFailed()) {
                    Toast.makeText(ImageBrowserActivity.this, "图片加载失败,请确认图片或网络可用!", Toast.LENGTH_SHORT).show();
                }

            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImagePageView pageView = new ImagePageView(ImageBrowserActivity.this);
            String url = dataList.get(position);

            container.addView(pageView, 0);

            // Each page gets its own ImageLoadingCallback bound to this adapter and that page
            // view.
            ImageLoader.getInstance(3, ImageLoader.QueueOrder.LIFO).loadImage(url, pageView.getImageView(), createLoadingListener(pageView));

            return pageView;
        }

        private ImageLoader.ImageLoadListener createLoadingListener(ImagePageView view) {
            return new ImageLoadingCallback(this, view);
        }
    }

}
