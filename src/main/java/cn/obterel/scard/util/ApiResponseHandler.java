/*
 * Text response handler whose success hook does nothing until a subclass overrides it. Failures
 * funnel into a three-argument onFailure, which by default toasts the server's message.
 */
package cn.obterel.scard.util;

import android.content.Context;
import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 服务器请求的回调：失败时交给 onFailure(Header[], String, Throwable)，默认提示服务器返回的信息。
 */
public class ApiResponseHandler extends TextHttpResponseHandler {
	protected final Context context;

	public ApiResponseHandler(Context context) {
		this.context = context;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
		// Drops the status code. Subclasses override the three-argument form, as
		// HomeWorkLoadCallback does to replace the toast.
		onFailure(headers, response, throwable);
	}

	public void onFailure(Header[] headers, String response, Throwable throwable) {
		showFailure(context, response);
	}

	static void showFailure(Context context, String response) {
		String msg = "连接到服务器失败";
		try {
			// A body like {"code":1,"msg":"x"} toasts x. An empty or null body parses to null and
			// keeps the default text, and non-JSON throws, is logged and keeps it too.
			MsgVO msgVO = new Gson().fromJson(response, MsgVO.class);
			if (msgVO != null && msgVO.getMsg() != null) {
				msg = msgVO.getMsg();
			}
		} catch (Exception e) {
			LogUtil.log(String.valueOf(response));
		}
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
