/*
 * Handles the server reply for uploading one picked image, identified by its index. A success
 * parses the returned URL record, tags it with the index, adds it to the activity's list and
 * raises the shared upload count. When the count reaches the number of images, message 4370 goes
 * to the activity's handler. A failure closes the progress dialog and asks whether to retry this
 * image or skip it.
 */
package cn.obterel.scard.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Message;

import cn.obterel.scard.meta.ImageUrlVO;
import cn.obterel.scard.util.ApiResponseHandler;
import cn.obterel.scard.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.Header;

class ImageUploadCallback extends ApiResponseHandler {

	final NewNotificationActivity activity;
	final int index;

	ImageUploadCallback(NewNotificationActivity activity, Context context, int index) {
		super(context);
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (statusCode == 200) {// 图片上传成功
			try {
				ImageUrlVO imageUrlVO = new Gson().fromJson(content, ImageUrlVO.class);
				// Entries are added in reply order, so the id is what ties each URL back to its
				// picked image.
				imageUrlVO.setId(index);
				activity.imageUrlList.add(imageUrlVO);
				LogUtil.log(imageUrlVO.getImageURL());
				activity.uploadCount++;
				// For example, with 3 images, whichever success or skip raises uploadCount to 3
				// sends the completion message.
				if (activity.uploadCount == activity.uploadImageList.size()) {
					// 全部图片处理完毕
					Message message = new Message();
					message.what = 4370;
					activity.handler.sendMessage(message);
					return;
				}
			} catch (JsonSyntaxException e) {
				LogUtil.log("解析失败");
				// A reply that fails to parse goes to the same retry dialog as a network failure.
				onFailure(headers, content, e);
			}
		}
	}

	@Override
	public void onFailure(Header[] headers, String responseString, Throwable error) {
		activity.dismissProgressDialog();
		// The dialog shows index + 1, so the image at index 0 is labelled 1.
		new AlertDialog.Builder(activity).setTitle("上传失败").setMessage("是否重新上传第" + (1 + index) + "图片").setPositiveButton("确定", new ImageUploadRetryListener(this)).setNegativeButton("取消", new ImageUploadCancelListener(this)).create().show();
	}
}
