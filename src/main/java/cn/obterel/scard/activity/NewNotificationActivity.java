/*
 * Screen for publishing a notice of school, grade or class scope. onCreate requests the grade and
 * class list; until it arrives, noticeClasses is null. Send validates the inputs according to the
 * chosen type, disables the button, shows progress and starts one upload per image.
 * onImagesUploaded then posts the notice with the joined image URLs. The static helpers
 * takePicture, resultImages and joinUrls are also used by NewHomeWorkActivity.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.ClassVO;
import cn.obterel.scard.meta.ImageUrlVO;
import cn.obterel.scard.meta.NoticeClassVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogFactory;

import com.fenlatix.Scard.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 发布通知：选择类型(学校/年级/班级)、年级和班级，填写标题和内容，最多附 9 张图片。
 * 发送时先逐张上传图片，全部处理完后发布通知；结果码 1/2/3 对应学校/年级/班级通知。
 */
public class NewNotificationActivity extends Activity {
	/**
	 * This request code is the only one for which resultImages reads the picker's dataList extra.
	 */
	static final int REQUEST_PICK_IMAGE = 4369;
	/**
	 * The request code takePicture starts the camera with. resultImages checks for it before
	 * looking for the stored photo file.
	 */
	static final int REQUEST_CAMERA = 4371;
	static final int MAX_IMAGES = 9;

	@Bind(R.id.txt_title)
	TextView titleView;
	@Bind(R.id.edit_title)
	EditText mTitle;
	@Bind(R.id.edit_content)
	EditText mContent;
	@Bind(R.id.txt_type)
	TextView mType;
	@Bind(R.id.txt_grade)
	TextView mGrade;
	@Bind(R.id.txt_class)
	TextView mClass;
	@Bind(R.id.layout_grade)
	View mGradeView;
	@Bind(R.id.layout_class)
	View mClassView;
	@Bind(R.id.gridview)
	GridView gridView;
	@Bind(R.id.txt_send)
	View mSend;

	NoticeClassVO[] noticeClasses;
	/**
	 * An index into this array is stored as typeIndex. typeIndex + 1 is both the type that gets
	 * sent and the resultCode: 1 for school, 2 for grade, 3 for class.
	 */
	String[] noticeTypes = {"学校通知", "年级通知", "班级通知"};
	/**
	 * -1 means the item is not chosen yet; the same holds for gradeIndex and classIndex.
	 */
	int typeIndex = -1;
	int gradeIndex = -1;
	int classIndex = -1;
	Handler handler = new NewNotificationHandler(this);
	/** 已选的图片(本地路径)，与 uploadImageList 同步增删 */
	List<String> imageList = new ArrayList<String>();
	/**
	 * Kept in step with imageList. Upload index i refers to uploadImageList.get(i).
	 */
	List<String> uploadImageList = new ArrayList<String>();
	/**
	 * Cleared at the start of each send. joinUrls sorts it in place by id.
	 */
	List<ImageUrlVO> imageUrlList = new ArrayList<ImageUrlVO>();
	/**
	 * Reset to 0 at the start of each send, before any upload starts.
	 */
	int uploadCount;
	ImageAdapter adapter;
	PopupWindow popupWindow;
	View animatedView;
	View rootView;
	/**
	 * Set to typeIndex + 1 when publishing. Inside onActivityResult, the parameter with the same
	 * name hides this field.
	 */
	int resultCode;
	Dialog progressDialog;
	/**
	 * The output path handed to the camera. resultImages looks for a file at this path.
	 */
	String cameraImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.activity_new_notification, null);
		setContentView(rootView);
		// Must follow setContentView, because the binder looks the views up in the activity's
		// content.
		ButterKnife.bind(this);
		titleView.setText("发布通知");
		adapter = new ImageAdapter();
		gridView.setAdapter(adapter);
		initPopupWindow();
		// Grades and classes arrive asynchronously. Until then, only the type row works.
		ApiClient.request("notice/classes", null, new NoticeClassCallback(this, this));
	}

	private void initPopupWindow() {
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		animatedView = view.findViewById(R.id.ll_popup);
		// A full-screen, focusable popup. The transparent background and setOutsideTouchable make
		// touches outside the popup dismiss it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		view.findViewById(R.id.parent).setOnClickListener(new DismissPopupListener(this));
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new CameraPopupListener(this));
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new PickImageListener(this));
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new CloseSendPopupListener(this));
	}

	@OnClick(R.id.img_back)
	void onClickBack() {
		finish();
	}

	@OnClick({R.id.layout_type, R.id.layout_grade, R.id.layout_class})
	void onClickLayout(View v) {
		int id = v.getId();
		// The type list is fixed locally, so this branch comes before the null check on
		// noticeClasses.
		if (id == R.id.layout_type) {
			new AlertDialog.Builder(this).setTitle("通知类型").setItems(noticeTypes, new NoticeTypeSelectListener(this)).show();
		} else if (noticeClasses == null) {
			Toast.makeText(this, "正在获取班级信息，请稍候", Toast.LENGTH_SHORT).show();
		} else if (id == R.id.layout_grade) {
			String[] grades = new String[noticeClasses.length];
			for (int i = 0; i < grades.length; i++) {
				grades[i] = noticeClasses[i].getGrade();
			}
			new AlertDialog.Builder(this).setTitle("选择年级").setItems(grades, new GradeSelectListener(this, grades)).show();
		} else if (id == R.id.layout_class) {
			// The class list depends on the chosen grade, because classes are read from
			// noticeClasses[gradeIndex].
			if (gradeIndex < 0) {
				Toast.makeText(this, "请先选择年级", Toast.LENGTH_SHORT).show();
				return;
			}
			ClassVO[] classes = noticeClasses[gradeIndex].getClasses();
			String[] names = new String[classes.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = classes[i].getName();
			}
			// The dialog lists the classes in array order, so the clicked index lines up with
			// classes.
			new AlertDialog.Builder(this).setTitle("选择班级").setItems(names, new ClassSelectListener(this, classes)).show();
		}
	}

	/** 发送：检查必填项，然后上传图片；没有图片时直接发布 */
	@OnClick(R.id.txt_send)
	void onClickAdd() {
		String error = null;
		if (TextUtils.isEmpty(mTitle.getText().toString().trim())) {
			error = "请输入通知标题";
		} else if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
			error = "请输入通知内容";
		} else if (typeIndex < 0) {
			error = "请选择通知类型";
		} else if (typeIndex > 0 && gradeIndex < 0) {
			error = "请选择年级";
		} else if (typeIndex > 1 && classIndex < 0) {
			error = "请选择班级";
		}
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			return;
		}
		// Disabling the button stops a second tap from starting another send while this one is in
		// flight.
		mSend.setClickable(false);
		mSend.setEnabled(false);
		showProgressDialog();
		uploadCount = 0;
		imageUrlList.clear();
		if (uploadImageList.isEmpty()) {
			// With no images attached, the notice is published straight away.
			onImagesUploaded();
			return;
		}
		// All uploads start at once. Each callback carries its index, so replies can arrive in any
		// order.
		for (int i = 0; i < uploadImageList.size(); i++) {
			uploadImage(i);
		}
	}

	void uploadImage(int index) {
		ImageUploadCallback callback = new ImageUploadCallback(this, this, index);
		RequestParams params = new RequestParams();
		try {
			// Every file is sent with the image/jpeg type, whatever its actual format.
			params.put("file", new File(uploadImageList.get(index)), "image/jpeg");
		} catch (FileNotFoundException e) {
			// A missing file goes through the same callback's failure path, and no request is made
			// for it.
			callback.onFailure(null, null, e);
			return;
		}
		ApiClient.post("notice/image", params, callback);
	}

	/** 图片全部处理完毕：按选择的顺序带上图片地址发布通知 */
	void onImagesUploaded() {
		RequestParams params = new RequestParams();
		params.put("title", mTitle.getText().toString().trim());
		params.put("content", mContent.getText().toString().trim());
		// For example, a class notice has typeIndex 2, which sends type 3.
		resultCode = typeIndex + 1;
		params.put("type", resultCode);
		if (typeIndex > 0) {
			// The grade is sent by name, and only for grade and class notices.
			params.put("grade", noticeClasses[gradeIndex].getGrade());
		}
		if (typeIndex > 1) {
			// classIndex indexes the classes of gradeIndex, so it must refer to a class of the
			// grade that is currently chosen.
			params.put("classId", noticeClasses[gradeIndex].getClasses()[classIndex].getId());
		}
		params.put("images", joinUrls(imageUrlList));
		ApiClient.post("notice/publish", params, new PublishNoticeCallback(this, this));
	}

	static String joinUrls(List<ImageUrlVO> urls) {
		// Sorts the caller's list in place by ascending id. For example, ids 2, 0, 1 give the URLs
		// of ids 0, 1, 2 in that order.
		Collections.sort(urls, new Comparator<ImageUrlVO>() {
			@Override
			public int compare(ImageUrlVO a, ImageUrlVO b) {
				return a.getId() - b.getId();
			}
		});
		StringBuilder sb = new StringBuilder();
		for (ImageUrlVO url : urls) {
			// The URLs are joined with commas and no leading separator. An empty list gives an
			// empty string.
			sb.append(sb.length() > 0 ? "," : "").append(url.getImageURL());
		}
		return sb.toString();
	}

	void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(this, "正在发送…");
		}
		progressDialog.show();
	}

	void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 拍照 */
	void takePhoto() {
		cameraImagePath = takePicture(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		for (String path : resultImages(requestCode, data, cameraImagePath)) {
			addImage(path);
		}
		adapter.notifyDataSetChanged();
	}

	/** 拍照：照片存入 scard 目录；返回它的路径 */
	static String takePicture(Activity activity) {
		// The photo goes into a scard folder at the root of external storage. The result of mkdirs
		// is not checked.
		File dir = new File(Environment.getExternalStorageDirectory(), "scard");
		dir.mkdirs();
		// The file is named by the current time in milliseconds.
		String path = new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file. That is why the path is
		// returned and stored instead of being read back from the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));
		activity.startActivityForResult(intent, REQUEST_CAMERA);
		return path;
	}

	/** 选图(dataList)或拍照的结果中的图片路径 */
	static List<String> resultImages(int requestCode, Intent data, String cameraImagePath) {
		List<String> paths = new ArrayList<String>();
		// The picker result is read from the string list extra "dataList". A missing extra or a
		// null intent yields nothing.
		if (requestCode == REQUEST_PICK_IMAGE && data != null && data.getStringArrayListExtra("dataList") != null) {
			paths.addAll(data.getStringArrayListExtra("dataList"));
		} else if (requestCode == REQUEST_CAMERA && cameraImagePath != null && new File(cameraImagePath).exists()) {
			paths.add(cameraImagePath);
		}
		return paths;
	}

	private void addImage(String path) {
		// Images past the 9th are dropped silently, and both lists always grow together.
		if (imageList.size() < MAX_IMAGES) {
			imageList.add(path);
			uploadImageList.add(path);
		}
	}

	/** 图片网格：已选的图片(点击删除)，不满 9 张时最后一格是添加按钮 */
	class ImageAdapter extends BaseAdapter {
		final NewNotificationActivity activity = NewNotificationActivity.this;

		@Override
		public int getCount() {
			// With 3 images there are 4 cells, the last being the add button. With 9 images there
			// are exactly 9 cells.
			return imageList.size() < MAX_IMAGES ? imageList.size() + 1 : imageList.size();
		}

		@Override
		public Object getItem(int position) {
			return position < imageList.size() ? imageList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so every call inflates a fresh cell.
			View view = getLayoutInflater().inflate(R.layout.choose_griditem, parent, false);
			ImageView image = (ImageView) view.findViewById(R.id.grid_image);
			View delete = view.findViewById(R.id.delete_phone);
			// The position equal to the list size is the extra add cell, which exists only while
			// below the cap.
			if (position == imageList.size()) {
				image.setImageResource(R.drawable.selector_add_pic);
				delete.setVisibility(View.GONE);
				image.setOnClickListener(new ShowSendPopupListener(this));
			} else {
				SCardApplication.getImageLoader().displayImage(Uri.fromFile(new File(imageList.get(position))).toString(), image);
				// Both the delete badge and the image itself get an ImageRemoveListener for this
				// position.
				delete.setOnClickListener(new ImageRemoveListener(this, position));
				image.setOnClickListener(new ImageRemoveListener(this, position));
			}
			return view;
		}
	}
}
