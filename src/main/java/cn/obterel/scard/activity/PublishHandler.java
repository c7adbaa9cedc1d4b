/*
 * Handles the homework publish request. Success hides progress, sets result code 1 for the caller,
 * shows a toast, and posts DelayedBackTask to leave the screen after 2000 ms. Failure shows the
 * server's MsgVO message, or a fallback text, and re-enables the send button.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;

import org.apache.http.Header;

class PublishHandler extends ApiResponseHandler {
  final NewHomeWorkActivity activity;

  PublishHandler(NewHomeWorkActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    activity.dismissProgress();
    activity.setResult(1);
    Toast.makeText(activity, "发布作业成功!", Toast.LENGTH_SHORT).show();
    // new Handler() binds to the current thread's looper, so this callback must run on a looper
    // thread such as the UI thread.
    new Handler().postDelayed(new DelayedBackTask(this), 2000);
  }

  @Override public void onFailure(Header[] headers, String content, Throwable error) {
    activity.dismissProgress();
    MsgVO msgVO;
    try {
      msgVO = new Gson().fromJson(content, MsgVO.class);
      Toast.makeText(activity, msgVO.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      Toast.makeText(activity, "发布作业失败!", Toast.LENGTH_SHORT).show();
    }
    // Makes the button clickable and enabled again so the user can retry the publish.
    activity.mSend.setClickable(true);
    activity.mSend.setEnabled(true);
  }
}
