/*
 * Handles a course list request for NewHomeWorkActivity. A non-empty body is parsed as a JSON
 * array of CourseVO into activity.courses, and CourseSelectListener later indexes that array by
 * the chosen position. On failure the server's MsgVO message is shown, or the data_failure string
 * when the message cannot be read.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.obterel.scard.meta.CourseVO;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;
import com.fenlatix.Scard.R;

import org.apache.http.Header;

class CourseLoadHandler extends ApiResponseHandler {

  final NewHomeWorkActivity activity;

  CourseLoadHandler(NewHomeWorkActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    // An empty or null body leaves courses unchanged.
    if (!TextUtils.isEmpty(responseBody)) {

      activity.courses = new Gson().fromJson(responseBody, CourseVO[].class);
    }
  }

  @Override public void onFailure(Header[] headers, String content, Throwable error) {
    MsgVO msgVO;
    try {
      msgVO = new Gson().fromJson(content, MsgVO.class);
      Toast.makeText(activity, msgVO.getMsg(), Toast.LENGTH_SHORT).show();
    } catch (Exception e) {
      Toast.makeText(activity, activity.getString(R.string.data_failure),
          Toast.LENGTH_SHORT).show();
    }
  }
}
