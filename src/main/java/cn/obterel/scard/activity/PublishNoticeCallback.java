/*
 * Handles the server reply to publishing a notice. On success it closes the progress dialog, sets
 * the activity result, shows a toast and leaves the screen two seconds later. On failure it runs
 * the base handling and re-enables the send button.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

class PublishNoticeCallback extends ApiResponseHandler {

	final NewNotificationActivity activity;

	PublishNoticeCallback(NewNotificationActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String s) {
		activity.dismissProgressDialog();
		activity.setResult(activity.resultCode);
		Toast.makeText(activity, "发布通知成功!", Toast.LENGTH_SHORT).show();
		// The 2000 ms delay keeps the screen open while the success toast is shown.
		new Handler().postDelayed(new FinishAfterPublishRunnable(this), 2000);
	}

	@Override
	public void onFailure(Header[] headers, String content, Throwable failure) {
		super.onFailure(headers, content, failure);
		activity.dismissProgressDialog();
		// Send is made clickable and enabled again so the user can resend.
		activity.mSend.setClickable(true);
		activity.mSend.setEnabled(true);
	}
}
