/*
 * Screen for assigning homework. onCreate requests the course list; until it arrives, courses is
 * null. The user picks a course and classes through dialogs, types the content and attaches images
 * from a camera/gallery popup. Send validates the inputs, disables the button, shows progress and
 * starts one upload per image. submitHomeWork then publishes the homework with the joined image
 * URLs. Camera handling, result parsing and URL joining are shared with NewNotificationActivity's
 * static helpers.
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
import android.os.Handler;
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
import cn.obterel.scard.meta.CourseVO;
import cn.obterel.scard.meta.ImageUrlVO;
import cn.obterel.scard.util.AlertDialogHelper;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogFactory;

import com.fenlatix.Scard.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * 布置作业：选择课程和班级(默认选中该课程的全部班级)，填写内容，最多附 9 张图片。
 * 发送时先逐张上传图片，全部处理完后发布作业，成功后结果码为 1。
 */
public class NewHomeWorkActivity extends Activity {
	/**
	 * Once this cap is reached, addImage drops any further images and the grid no longer shows its
	 * add cell.
	 */
	static final int MAX_IMAGES = 9;

	@Bind(R.id.txt_title)
	TextView titleView;
	@Bind(R.id.txt_course)
	TextView mCourse;
	@Bind(R.id.txt_class)
	TextView mClass;
	@Bind(R.id.edit_content)
	EditText mContent;
	@Bind(R.id.homework_gridview)
	GridView gridView;
	@Bind(R.id.txt_send)
	View mSend;

	CourseVO[] courses;
	/**
	 * -1 means no course is chosen. Both onClickLayout and onClickAdd check for -1 before indexing
	 * courses.
	 */
	int selectedCourse = -1;
	/** 所选课程的班级是否选中，与多选对话框共用 */
	boolean[] classChecked;
	Handler handler = new HomeWorkHandler(this);
	/** 已选的图片(本地路径)，与 uploadImages 同步增删 */
	List<String> selectedImages = new ArrayList<String>();
	/**
	 * Kept in step with selectedImages. Upload index i refers to uploadImages.get(i).
	 */
	List<String> uploadImages = new ArrayList<String>();
	/**
	 * Cleared at the start of each send. joinUrls sorts it in place by id before joining.
	 */
	List<ImageUrlVO> uploadedUrls = new ArrayList<ImageUrlVO>();
	/**
	 * Reset to 0 at the start of each send, before any upload starts.
	 */
	int uploadCount;
	ImageAdapter imageAdapter;
	PopupWindow popupWindow;
	View popupContent;
	View rootView;
	Dialog progressDialog;
	/**
	 * The output path handed to the camera. resultImages later looks for a file at this path.
	 */
	String cameraImagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.activity_new_homework, null);
		setContentView(rootView);
		// Must follow setContentView, because the binder looks the views up in the activity's
		// content.
		ButterKnife.bind(this);
		titleView.setText("布置作业");
		imageAdapter = new ImageAdapter();
		gridView.setAdapter(imageAdapter);
		initPopupWindow();
		// The course list arrives asynchronously. Until CourseLoadHandler handles it, the course
		// and class rows only show a wait toast.
		ApiClient.request("homework/courses", null, new CourseLoadHandler(this, this));
	}

	private void initPopupWindow() {
		View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
		popupContent = view.findViewById(R.id.ll_popup);
		// A full-screen, focusable popup. The transparent background and setOutsideTouchable make
		// touches outside the popup dismiss it.
		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOutsideTouchable(true);
		view.findViewById(R.id.parent).setOnClickListener(new PopupCloseClick(this));
		view.findViewById(R.id.item_popupwindows_camera).setOnClickListener(new TakePhotoClick(this));
		view.findViewById(R.id.item_popupwindows_Photo).setOnClickListener(new PickImageClick(this));
		view.findViewById(R.id.item_popupwindows_cancel).setOnClickListener(new PopupDismissClick(this));
	}

	@OnClick(R.id.img_back)
	void onClickBack() {
		finish();
	}

	@OnClick({R.id.layout_course, R.id.layout_class})
	void onClickLayout(View v) {
		if (courses == null) {
			Toast.makeText(this, "正在获取课程信息，请稍候", Toast.LENGTH_SHORT).show();
		} else if (v.getId() == R.id.layout_course) {
			String[] names = new String[courses.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = courses[i].getName();
			}
			// The names are built in the same order as courses, so the clicked index can be used
			// to index courses directly.
			new AlertDialog.Builder(this).setTitle("选择课程").setItems(names, new CourseSelectListener(this, names)).show();
		} else if (selectedCourse < 0) {
			Toast.makeText(this, "请先选择课程", Toast.LENGTH_SHORT).show();
		} else {
			ClassVO[] classes = courses[selectedCourse].getClasses();
			// The names are sized by classChecked, so classChecked must have no more entries than
			// the chosen course has classes.
			String[] names = new String[classChecked.length];
			for (int i = 0; i < names.length; i++) {
				names[i] = classes[i].getName();
			}
			AlertDialogHelper.showMultiChoiceDialog(this, "选择班级", names, classChecked, new ClassChoiceCallback(this));
		}
	}

	/** 发送：检查必填项，然后上传图片；没有图片时直接发布 */
	@OnClick(R.id.txt_send)
	void onClickAdd() {
		String error = null;
		if (selectedCourse < 0) {
			error = "请选择课程";
		} else if (checkedClassIds().length() == 0) {
			error = "请选择班级";
		} else if (TextUtils.isEmpty(mContent.getText().toString().trim())) {
			error = "请输入作业内容";
		}
		if (error != null) {
			Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
			return;
		}
		// Disabling the button stops a second tap from starting another send while this one is in
		// flight.
		mSend.setClickable(false);
		mSend.setEnabled(false);
		showProgress();
		uploadCount = 0;
		uploadedUrls.clear();
		if (uploadImages.isEmpty()) {
			// With no images attached, the homework is published straight away.
			submitHomeWork();
			return;
		}
		// All uploads start at once. Each callback carries its index, so replies can arrive in any
		// order.
		for (int i = 0; i < uploadImages.size(); i++) {
			uploadImage(i);
		}
	}

	private String checkedClassIds() {
		StringBuilder sb = new StringBuilder();
		ClassVO[] classes = courses[selectedCourse].getClasses();
		for (int i = 0; i < classChecked.length; i++) {
			if (classChecked[i]) {
				// The ids are joined with commas and no leading separator. For example, flags
				// {true, false, true} with class ids 7, 8 and 9 give "7,9".
				sb.append(sb.length() > 0 ? "," : "").append(classes[i].getId());
			}
		}
		return sb.toString();
	}

	void uploadImage(int index) {
		ImageUploadHandler callback = new ImageUploadHandler(this, this, index);
		RequestParams params = new RequestParams();
		try {
			// Every file is sent with the image/jpeg type, whatever its actual format.
			params.put("file", new File(uploadImages.get(index)), "image/jpeg");
		} catch (FileNotFoundException e) {
			// A missing file goes through the same callback's failure path, and no request is made
			// for it.
			callback.onFailure(null, null, e);
			return;
		}
		ApiClient.post("notice/image", params, callback);
	}

	/** 图片全部处理完毕：发布作业(课程、选中的班级、内容、按选择顺序的图片地址) */
	void submitHomeWork() {
		RequestParams params = new RequestParams();
		// The course is sent by name, while the classes are sent by id.
		params.put("course", courses[selectedCourse].getName());
		params.put("classIds", checkedClassIds());
		params.put("content", mContent.getText().toString().trim());
		// Because joinUrls sorts by id, the URL order follows the ids rather than the order the
		// uploads finished.
		params.put("images", NewNotificationActivity.joinUrls(uploadedUrls));
		ApiClient.post("homework/publish", params, new PublishHandler(this, this));
	}

	void showProgress() {
		// The dialog is created once and reused on later sends.
		if (progressDialog == null) {
			progressDialog = DialogFactory.createLoadingDialog(this, "正在发送…");
		}
		progressDialog.show();
	}

	void dismissProgress() {
		// The isShowing check makes dismissal a no-op when the dialog was never created or is
		// already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 拍照 */
	void takePhoto() {
		// The path is stored before the camera returns, so the result can be matched to it later.
		cameraImagePath = NewNotificationActivity.takePicture(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera or picker result adds nothing.
		if (resultCode != RESULT_OK) {
			return;
		}
		// The request code decides which source is read: the picker's path list or the stored
		// camera path.
		for (String path : NewNotificationActivity.resultImages(requestCode, data, cameraImagePath)) {
			addImage(path);
		}
		imageAdapter.notifyDataSetChanged();
	}

	private void addImage(String path) {
		// Images past the 9th are dropped silently. For example, 7 already selected plus 4 picked
		// keeps only the first 2 new ones.
		if (selectedImages.size() < MAX_IMAGES) {
			selectedImages.add(path);
			uploadImages.add(path);
		}
	}

	/** 图片网格：已选的图片(点击删除)，不满 9 张时最后一格是添加按钮 */
	class ImageAdapter extends BaseAdapter {
		final NewHomeWorkActivity activity = NewHomeWorkActivity.this;

		@Override
		public int getCount() {
			// With 3 images there are 4 cells, the last being the add button. With 9 images there
			// are exactly 9 cells and no add cell.
			return selectedImages.size() < MAX_IMAGES ? selectedImages.size() + 1 : selectedImages.size();
		}

		@Override
		public Object getItem(int position) {
			return position < selectedImages.size() ? selectedImages.get(position) : null;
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
			if (position == selectedImages.size()) {
				image.setImageResource(R.drawable.selector_add_pic);
				delete.setVisibility(View.GONE);
				image.setOnClickListener(new PopupShowClick(this));
			} else {
				SCardApplication.getImageLoader().displayImage(Uri.fromFile(new File(selectedImages.get(position))).toString(), image);
				// Both the delete badge and the image itself get an ImageDeleteClick for this
				// position.
				delete.setOnClickListener(new ImageDeleteClick(this, position));
				image.setOnClickListener(new ImageDeleteClick(this, position));
			}
			return view;
		}
	}
}
