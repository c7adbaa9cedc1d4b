/*
 * Shows the signed-in user's profile and settings rows and lets the user replace the avatar.
 * onCreateView binds the views, builds the picture-source dialog, requests fresh user data, and
 * shows the avatar and the customer service row. onResume copies name, phone, account and points
 * from the current user into the text views. Avatar replacement runs as a chain of activity
 * results: a gallery pick or camera capture, then a square system crop, whose returned bitmap is
 * shown and uploaded as JPEG.
 */
package cn.obterel.scard.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.update.UpdateChecker;
import cn.obterel.scard.activity.UpdateNameActivity;
import cn.obterel.scard.activity.UpdatePhoneNUMActivity;
import cn.obterel.scard.activity.UpdatePwdActivity;
import cn.obterel.scard.activity.WebViewActivity;
import cn.obterel.scard.util.AccountManager;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.CommonUtils;
import cn.obterel.scard.util.DateFormatUtil;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.fenlatix.Scard.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 我的界面Fragment
 * <p>
 * 主要功能:
 * 1.更换头像
 * 2.跳转到积分商城
 * 3.跳转到修改名称
 * 4.跳转到修改手机号
 * 5.跳转到客服电话
 * 6.退出登录
 * 7.跳转至修改手机号界面
 * </p>
 */
public class ProfileFragment extends Fragment {

    // 打开Camera的请求码
    private static final int REQUEST_CAMERA = 1;
    // 打开相册的请求码
    private static final int REQUEST_PICK = 2;
    // 打开裁切的请求码
    private static final int REQUEST_CROP = 3;
    // 显示选择图片的Dialog
    private AlertDialog.Builder pickerDialog;
    // 本地图片路径
    private String cameraImagePath;
    // 本地头像bitmap
    private Bitmap avatarBitmap;
    // 手机存储头像路径
    private String photoDir = Environment.getExternalStorageDirectory() + "/avatar/";
    // 客服电话
    String contact;
    /**
     * 标题控件
     */
    @Bind(R.id.txt_title)
    TextView mTitle;

    /**
     * Header 控件
     */
    @Bind(R.id.img_header)
    ImageView mHeader;

    /**
     * 名字控件
     */
    @Bind(R.id.txt_name)
    TextView mName;

    /**
     * 电话控件
     */
    @Bind(R.id.txt_phone)
    TextView mPhone;

    /**
     * 账户控件
     */
    @Bind(R.id.txt_account)
    TextView mAccount;

    /**
     * 客服电话 view
     */
    @Bind(R.id.layout_customservice)
    View customserviceLayout;
    /**
     * line view
     */
    @Bind(R.id.line_custom_service)
    View mLineView;

    /**
     * TextVIew score
     */
    @Bind(R.id.txt_score)
    TextView mScoreText;

    /**
     * Inflates and binds a fresh view on each call, so the bound fields refer to the current view
     * until onDestroyView unbinds them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_profile, null);
        ButterKnife.bind(this, view);

        // 初始化标题
        mTitle.setText("设置");

        ButterKnife.findById(view, R.id.img_back).setVisibility(View.INVISIBLE);

        // The dialog is built here and shown only when the header row is tapped; which of its two
        // items was chosen is handled by ProfileDialogClickListener.
        pickerDialog = new AlertDialog.Builder(getActivity())
                .setTitle("选择图片")
                .setItems(new String[]{"相册", "拍照"},
                        new ProfileDialogClickListener(ProfileFragment.this));

        // 加载用户信息
        loadUserInfo();

        // The image loader falls back to the default avatar when the stored head image URL is
        // empty or fails to load. It caches the result in memory and on disk.
        SCardApplication.getImageLoader().displayImage(SCardApplication.getInstance().getCurrentUser().getHeadimgurl(), mHeader, new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.avator_default)
                .showImageOnFail(R.drawable.avator_default)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());

        // 判断是否有 联系客服电话
        try {
            // Any exception while reading the contact leaves contact as it was, which is null on a
            // first view creation.
            contact = SCardApplication.getInstance().getCurrentUser().getContact();
        } catch (Exception e) {
        }

        // TextUtils.isEmpty treats both null and an empty string as empty, so either one hides the
        // customer service row together with its divider line.
        if (TextUtils.isEmpty(contact)) {
            customserviceLayout.setVisibility(View.GONE);
            mLineView.setVisibility(View.GONE);
        } else {
            customserviceLayout.setVisibility(View.VISIBLE);
            mLineView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    // 设置布局的点击事件
    @OnClick({R.id.layout_header, R.id.layout_score, R.id.layout_phone, R.id.layout_name, R.id.layout_password, R.id.txt_logout, R.id.layout_customservice, R.id.layout_version_update})
    public void onClickLayout(View view) {
        switch (view.getId()) {
            // 头像
            case R.id.layout_header:
                //点击头像，进行图片替换
                if (pickerDialog != null)
                    pickerDialog.show();
                break;
            case R.id.layout_score:
                //积分商城
                startActivity(new Intent(getActivity(), WebViewActivity.class)
                        .putExtra("httpUrl", "http://mall.example/weishang/mobile")
                        .putExtra("title", "积分商城"));
                break;
            case R.id.layout_name:
                startActivity(new Intent(getActivity(), UpdateNameActivity.class));
                break;
            case R.id.layout_phone:
                startActivity(new Intent(getActivity(), UpdatePhoneNUMActivity.class));
                break;
            case R.id.layout_password:
                startActivity(new Intent(getActivity(), UpdatePwdActivity.class));
                break;
            case R.id.layout_customservice:
                // Shows a dial and cancel dialog with the contact number read in onCreateView;
                // CallPhoneCallback receives the choice.
                DateFormatUtil.showDialog(getActivity(), getActivity().getString(R.string.alert), contact,
                        getActivity().getString(R.string.dial), getActivity().getString(R.string.cancel), new CallPhoneCallback(this));
                break;
            case R.id.layout_version_update:
                UpdateChecker.checkUpdateWithDialog(getActivity(), "version", true);
                break;
            case R.id.txt_logout:
                // Local logout runs first, then the server is told through the logout request,
                // whose result goes to LogoutHandler.
                logout();
                ApiClient.request("logout", new RequestParams(), new LogoutHandler(this, getActivity()));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The texts are refreshed each time the fragment returns to the foreground, for example
        // after one of the update screens closes.
        refreshUserInfo();
    }

    final void refreshUserInfo() {
        try {
            mName.setText(SCardApplication.getInstance().getCurrentUser().getName());
            mPhone.setText(SCardApplication.getInstance().getCurrentUser().getPhone());
            mAccount.setText(SCardApplication.getInstance().getCurrentUser().getAccount());
            // Concatenating an empty string turns the points value into text, so setText does not
            // read a numeric value as a string resource id.
            mScoreText.setText(SCardApplication.getInstance().getCurrentUser().getPoints() + "");
        } catch (Exception e) {
            // Any failure leaves the texts unchanged and only prints the trace.
            e.printStackTrace();
        }
    }

    /**
     * 加载用户信息
     */
    public void loadUserInfo() {
        // The reply is handled asynchronously by UserInfoHandler; nothing here updates the views
        // directly.
        ApiClient.request("user", null, new UserInfoHandler(this, getActivity()));
    }

    /**
     * 从文件中上传照片
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 拍照新照片并上传
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera gets a file to write to only when external storage is mounted. Without it,
        // the capture still starts and onActivityResult shows a toast instead.
        if (isSdCardMounted()) {
            File dir = new File(photoDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A millisecond timestamp gives each capture its own file name under photoDir;
            // onActivityResult reads this file and then deletes it.
            cameraImagePath = photoDir + System.currentTimeMillis() + ".jpg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraImagePath)));
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK) {
            if (data != null) {
                Uri uri = data.getData();
                cropImage(uri);
            }
        } else if (requestCode == REQUEST_CAMERA) {
            if (isSdCardMounted()) {
                // 拍照结果处理完毕后直接返回
                try {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    // The first decode reads only the image's width and height, without allocating
                    // pixels, to choose a sampling factor.
                    option.inJustDecodeBounds = true;
                    if (null != cameraImagePath && !cameraImagePath.equals("")) {
                        BitmapFactory.decodeFile(cameraImagePath, option);
                        int height = option.outHeight;
                        int width = option.outWidth;
                        int prev = 1;
                        // The sample factor is the larger of the rounded height/800 and width/480
                        // ratios, so the decoded image roughly fits 480x800. For example, a photo
                        // 2448 wide and 3264 tall gives round(4.08)=4 and round(5.1)=5, so 5,
                        // which the decoder rounds down to the power of two 4.
                        if (height > 800 || width > 480) {
                            int pow2 = Math.round((float) height / (float) 800);
                            prev = Math.round((float) width / (float) 480);
                            prev = pow2 > prev ? pow2 : prev;
                        }
                        option.inSampleSize = prev;
                        option.inJustDecodeBounds = false;
                        Bitmap theImage = BitmapFactory.decodeFile(cameraImagePath, option);
                        // The camera may record orientation only in EXIF, so the pixels are
                        // rotated to match before cropping.
                        int angle = CommonUtils.getExifRotation(cameraImagePath);
                        if (angle != 0) {
                            theImage = CommonUtils.rotateBitmap(theImage, angle);
                        }
                        // The crop activity takes a URI, so the decoded bitmap is saved to the
                        // media store to obtain one; the temporary capture file is deleted
                        // afterwards.
                        Uri cropUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), theImage, null, null));
                        cropImage(cropUri);
                        if (cameraImagePath != null) {
                            File tempFile = new File(cameraImagePath);
                            if (tempFile != null && tempFile.exists()) {
                                tempFile.delete();
                            }
                        }
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                Toast.makeText(getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();

            }
        } else if (requestCode == REQUEST_CROP) {
            try {
                // The return-data extra set in cropImage makes the crop activity return the
                // cropped bitmap in the data extra. A null intent throws and is caught below, so
                // nothing is shown or uploaded.
                avatarBitmap = data.getParcelableExtra("data");
                mHeader.setImageBitmap(avatarBitmap);
                uploadAvatar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests a square crop scaled to 250x250 pixels; the result comes back under REQUEST_CROP.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not hold the destroyed view.
        ButterKnife.unbind(this);
    }

    //将图片上传至服务器
    public void uploadAvatar() {
        // Encodes avatarBitmap, set by the crop result, as full-quality JPEG into memory. The
        // bytes are sent as a multipart part named file with a timestamp file name, and the reply
        // goes to AvatarUploadHandler.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
            byte[] bt = bos.toByteArray();
            // 转换成输入流
            ByteArrayInputStream fis = new ByteArrayInputStream(bt);
            RequestParams params = new RequestParams();
            // The final true lets the request close the byte stream once it has been sent.
            params.put("file", fis, System.currentTimeMillis() + ".jpg", "image/jpeg", true);
            ApiClient.requestUrl("http://203.0.113.10:5002/qiniu/bucket/avator", params, new AvatarUploadHandler(this, getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销登录
     */
    void logout() {
        String logoutNotice = getResources().getString(R.string.Are_logged_out);
        // Logout is handed to AccountManager, with UnbindTokenCallback receiving the outcome.
        AccountManager.getInstance().logout(true, new UnbindTokenCallback(this));
    }
}
