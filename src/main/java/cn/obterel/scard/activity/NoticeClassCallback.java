/*
 * Loads the notice classes from the server and stores the parsed array on the notification
 * activity for later selection.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.text.TextUtils;

import cn.obterel.scard.meta.NoticeClassVO;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;

import org.apache.http.Header;

class NoticeClassCallback extends ApiResponseHandler {

	final NewNotificationActivity activity;

	NoticeClassCallback(NewNotificationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		// An empty body returns early, leaving the earlier noticeClasses value in place instead of
		// having Gson parse it to null.
		if (TextUtils.isEmpty(content)) {
			return;
		}
		activity.noticeClasses = new Gson().fromJson(content, NoticeClassVO[].class);
	}
}
