/*
 * Lets the user pick images from the device's albums and returns their paths as the activity
 * result. onCreate sizes an ImageSelector to the room left under the image cap, wires the click
 * listeners and starts LoadBucketsThread. setImages feeds the grid a cursor and setBuckets fills
 * the album list. The selector holds the chosen files and the quality flag: updateBottomBar
 * reflects its count and confirmSelection copies it into the result intent.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.obterel.scard.fragment.DefaultFragment;
import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.util.ImageSelector;
import cn.obterel.scard.util.PrefUtils;
import cn.obterel.scard.widget.OptionDialog;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

/**
 * 图片选择器（Activity 版）：相册列表、图片网格、勾选、画质，确定后返回选中图片的路径
 * （extra "dataList"，ArrayList&lt;String&gt;）和是否高清（extra "highQuality"）。
 * 已添加的图片数从 PrefUtils 的 "IMAGE_NUM" 读取，加上这次选的不超过 9 张。
 */
public class AlbumActivity extends Activity {

	ImageSelector selector;
	/** 全部图片，由 LoadBucketsThread 在后台线程写入 */
	Cursor images;
	boolean notFirstBucket;
	TextView bucketText;
	TextView qualityText;

	private GridView gridView;
	private ListView bucketList;
	private TextView arrowView;
	private TextView okView;
	private View browserView;
	private SelectionAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_selector);
		// The cap is the room that remains. For example, if MAX_IMAGES were 9 and "IMAGE_NUM" held
		// 4, up to 5 more images could be chosen.
		selector = new ImageSelector(true, DefaultFragment.MAX_IMAGES - PrefUtils.getInt(this, "IMAGE_NUM", 0));
		bucketText = (TextView) findViewById(R.id.album_view);
		arrowView = (TextView) findViewById(R.id.ablum_arrow);
		qualityText = (TextView) findViewById(R.id.pic_quality);
		okView = (TextView) findViewById(R.id.btn_ok);
		browserView = findViewById(R.id.pic_browser);
		gridView = (GridView) findViewById(R.id.gridView);
		bucketList = (ListView) findViewById(R.id.listview);

		findViewById(R.id.back_view).setOnClickListener(new BackButtonClickListener(this));
		bucketText.setOnClickListener(new BucketToggleClickListener(this));
		arrowView.setOnClickListener(new BucketToggleClickListener(this));
		qualityText.setOnClickListener(new QualityClickListener(this));
		browserView.setOnClickListener(new ImageBrowserClickListener(this));
		okView.setOnClickListener(new ConfirmClickListener(this));

		qualityText.setText(selector.getQuality());
		// Runs before anything is chosen, so the button reads 完成(0/max) and the confirm and
		// preview views start out disabled.
		updateBottomBar();
		// Loading runs off the UI thread, and the grid stays empty until setImages receives a
		// cursor.
		new LoadBucketsThread(this).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once an adapter exists, the cursor is released through it. The raw cursor is closed here
		// only when no adapter was ever created.
		if (adapter != null) {
			adapter.changeCursor(null);
		} else if (images != null) {
			images.close();
		}
	}

	/** 显示这些图片；第一次时建立网格的适配器 */
	static void setImages(AlbumActivity activity, Cursor cursor) {
		// The first cursor creates the adapter with the selector's selected files. Later cursors
		// are swapped into the same adapter, and the grid scrolls back to the first item.
		if (activity.adapter == null) {
			activity.adapter = new SelectionAdapter(activity, activity, cursor, activity.selector.getSelectedFile());
			activity.gridView.setAdapter(activity.adapter);
		} else {
			activity.adapter.changeCursor(cursor);
			activity.gridView.setSelection(0);
		}
		// Kept so that onDestroy can close the cursor when no adapter was made.
		activity.images = cursor;
	}

	/** 单选时点一张图片：打开大图 */
	static void openImage(AlbumActivity activity, String path) {
		// The browser receives a one-element list under the same "dataList" key that the result
		// intent uses.
		ArrayList<String> list = new ArrayList<String>();
		list.add(path);
		Intent intent = new Intent(activity, ImageBrowserActivity.class);
		intent.putExtra("dataList", list);
		activity.startActivity(intent);
	}

	void setBuckets(ArrayList<Bucket> buckets) {
		bucketList.setAdapter(new BucketAdapter(this, this, buckets));
	}

	void onBucketChanged() {
		// Hides the album list and turns the arrow back to pointing down. toggleBucketList uses
		// the same step to close the list.
		bucketList.setVisibility(View.GONE);
		arrowView.setText("▼");
	}

	void toggleBucketList() {
		// The album list's visibility is the only state here: a visible list closes, and any other
		// state opens it with the arrow pointing up.
		if (bucketList.getVisibility() == View.VISIBLE) {
			onBucketChanged();
		} else {
			bucketList.setVisibility(View.VISIBLE);
			arrowView.setText("▲");
		}
	}

	void updateBottomBar() {
		int count = selector.getSelectedFile().size();
		// For example, 3 chosen with a cap of 5 shows 完成(3/5). With 0 chosen, both the confirm and
		// preview views are disabled.
		okView.setText("完成(" + count + "/" + selector.getMaxCount() + ")");
		okView.setEnabled(count > 0);
		browserView.setEnabled(count > 0);
	}

	void showQualityDialog() {
		OptionDialog dialog = new OptionDialog(this, "图片质量", new String[]{"标清", "高清"},
				selector.isHighQuality() ? 1 : 0);
		dialog.setValueListener(new QualityChangeCallback(this, dialog));
		dialog.show();
	}

	void confirmSelection() {
		Intent data = new Intent();
		// The selection is copied into a new ArrayList because this extra needs an
		// ArrayList<String>.
		data.putStringArrayListExtra("dataList", new ArrayList<String>(selector.getSelectedFile()));
		data.putExtra("highQuality", selector.isHighQuality());
		setResult(RESULT_OK, data);
		finish();
	}
}
