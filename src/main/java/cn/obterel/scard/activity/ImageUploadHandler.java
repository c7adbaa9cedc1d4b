/*
 * Handles the upload of the image at index. The parsed ImageUrlVO is tagged with that index, added
 * to uploadedUrls, and uploadCount is raised. When the count equals uploadImages.size(), a 0x1112
 * message tells the activity's handler to submit the homework. A failure or an unparsable body
 * hides progress and opens a dialog whose buttons retry this index or skip it.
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

class ImageUploadHandler extends ApiResponseHandler {

  final NewHomeWorkActivity activity;
  final int index;

  ImageUploadHandler(NewHomeWorkActivity activity, Context context, int index) {
    super(context);
    this.activity = activity;
    this.index = index;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    // Only status 200 is processed; any other success status changes nothing.
    if (statusCode == 200) {
      try {
        ImageUrlVO urlVO = new Gson().fromJson(responseBody, ImageUrlVO.class);
        // uploadedUrls fills in completion order, so the id records which image each URL belongs
        // to.
        urlVO.setId(index);
        activity.uploadedUrls.add(urlVO);
        LogUtil.log(urlVO.getImageURL());
        activity.uploadCount += 1;
        // Example: with 4 images, the fourth completed upload or skip makes the count 4 and
        // triggers submission.
        if (activity.uploadCount == activity.uploadImages.size()) {
          Message msg = new Message();
          msg.what = 0x1112;
          activity.handler.sendMessage(msg);
        }
      } catch (JsonSyntaxException e) {
        // A parse failure is handled as a failed upload, which offers to retry it.
        LogUtil.log("解析失败");
        onFailure(headers, responseBody, e);
      }
    }
  }

  @Override public void onFailure(Header[] headers, String content, Throwable error) {
    activity.dismissProgress();
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    // The message shows index + 1, so index 0 reads as image 1.
    builder.setTitle("上传失败")
        .setMessage("是否重新上传第" + (index + 1) + "图片")
        .setPositiveButton("确定", new ImageRetryConfirmListener(this))
        .setNegativeButton("取消", new ImageRetryCancelListener(this))
        .create()
        .show();
  }
}
