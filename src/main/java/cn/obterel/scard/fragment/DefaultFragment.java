/*
 * Runs an image picker: the user checks images up to a limit, and the OK button returns the
 * checked paths and the quality choice to the calling activity. After the views are found, a
 * BucketLoaderThread is started, and album lists and cursors are handed in through
 * updateBucketLists, reloadImages and loadBucketImages. The ImageSelector in selection is the
 * shared state: the grid adapter gets its selected list, the bottom bar counts it, and the preview
 * and OK buttons read it.
 */
package cn.obterel.scard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.obterel.scard.activity.ImageBrowserActivity;
import cn.obterel.scard.util.ImageSelector;
import cn.obterel.scard.util.PrefUtils;
import cn.obterel.scard.widget.OptionDialog;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

/**
 * 图片选择器：相册列表、相册里的图片网格、勾选图片、选择画质，确定后把选中图片的路径
 * （extra "dataList"，ArrayList&lt;String&gt;）和是否高清（extra "highQuality"）返回给调用者。
 * 调用者事先把已经添加的图片数写进 PrefUtils 的 "IMAGE_NUM"，加上这次选的不超过 MAX_IMAGES 张。
 */
public class DefaultFragment extends Fragment implements View.OnClickListener {

	public static final int MAX_IMAGES = 9;

	Activity activity;
	/** 全部图片，由 BucketLoaderThread 在后台线程写入 */
	Cursor currentAlbum;
	boolean filteredByBucket;
	TextView bucketNameText;
	TextView qualityText;
	ImageSelector selection;
	int selectedCount;

	private View rootView;
	private GridView gridView;
	private ListView bucketListView;
	private TextView arrowView;
	private TextView okView;
	private View browserView;
	private PhotoSelectAdapter photoAdapter;

	public DefaultFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		// The limit is MAX_IMAGES minus the count stored earlier under IMAGE_NUM; with 4 already
		// added, the user may check 5 more.
		selection = new ImageSelector(true, MAX_IMAGES - PrefUtils.getInt(activity, "IMAGE_NUM", 0));
		rootView = inflater.inflate(R.layout.activity_image_selector, container, false);
		bucketNameText = (TextView) rootView.findViewById(R.id.album_view);
		arrowView = (TextView) rootView.findViewById(R.id.ablum_arrow);
		qualityText = (TextView) rootView.findViewById(R.id.pic_quality);
		okView = (TextView) rootView.findViewById(R.id.btn_ok);
		browserView = rootView.findViewById(R.id.pic_browser);
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		bucketListView = (ListView) rootView.findViewById(R.id.listview);
		for (View v : new View[]{rootView.findViewById(R.id.back_view), bucketNameText, arrowView, qualityText, okView, browserView}) {
			v.setOnClickListener(this);
		}
		qualityText.setText(selection.getQuality());
		showBottomBar();
		// Started last, once every view the loaded data is shown in has been found.
		new BucketLoaderThread(this).start();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Once the adapter exists it holds the cursor, so changeCursor(null) hands release to it;
		// before that, only currentAlbum may be open.
		if (photoAdapter != null) {
			photoAdapter.changeCursor(null);
		} else if (currentAlbum != null) {
			currentAlbum.close();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.back_view) {
			// Back finishes without setting a result.
			activity.finish();
		} else if (id == R.id.album_view || id == R.id.ablum_arrow) {
			if (bucketListView.getVisibility() == View.VISIBLE) {
				hideBucketList();
			} else {
				bucketListView.setVisibility(View.VISIBLE);
				// The arrow shows ▲ while the album list is open and ▼ once hideBucketList closes
				// it.
				arrowView.setText("▲");
			}
		} else if (id == R.id.pic_quality) {
			OptionDialog dialog = new OptionDialog(activity, "图片质量", new String[]{"标清", "高清"},
					selection.isHighQuality() ? 1 : 0);
			dialog.setValueListener(new QualityCallback(this, dialog));
			dialog.show();
		} else if (id == R.id.pic_browser) {
			openBrowser(selection.getSelectedFile());
		} else if (id == R.id.btn_ok) {
			Intent data = new Intent();
			data.putStringArrayListExtra("dataList", new ArrayList<String>(selection.getSelectedFile()));
			data.putExtra("highQuality", selection.isHighQuality());
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}

	/** 第一次显示图片网格 */
	void reloadImages(Cursor album) {
		photoAdapter = new PhotoSelectAdapter(this, activity, album, selection.getSelectedFile());
		gridView.setAdapter(photoAdapter);
	}

	/** 换成所选相册的图片 */
	void loadBucketImages(Cursor album) {
		// The first album creates the grid adapter; later ones swap its cursor and scroll the grid
		// back to the top.
		if (photoAdapter == null) {
			reloadImages(album);
		} else {
			photoAdapter.changeCursor(album);
			gridView.setSelection(0);
		}
	}

	void updateBucketLists(ArrayList buckets) {
		bucketListView.setAdapter(new BucketAdapter(this, activity, buckets));
	}

	void hideBucketList() {
		bucketListView.setVisibility(View.GONE);
		arrowView.setText("▼");
	}

	View findView(int id) {
		return rootView.findViewById(id);
	}

	/** 按已选张数更新确定和预览按钮 */
	void showBottomBar() {
		// With 2 of 5 checked the button reads 完成(2/5); at 0, both OK and preview are disabled.
		int count = selection.getSelectedFile().size();
		okView.setText("完成(" + count + "/" + selection.getMaxCount() + ")");
		okView.setEnabled(count > 0);
		browserView.setEnabled(count > 0);
	}

	void openPreview(String path) {
		ArrayList<String> list = new ArrayList<String>();
		// A single tapped image is previewed through the same browser as the whole selection.
		list.add(path);
		openBrowser(list);
	}

	void onSelectionChanged() {
		showBottomBar();
	}

	private void openBrowser(ArrayList<String> paths) {
		Intent intent = new Intent(activity, ImageBrowserActivity.class);
		// The browser gets its own copy of the path list.
		intent.putExtra("dataList", new ArrayList<String>(paths));
		startActivity(intent);
	}
}
