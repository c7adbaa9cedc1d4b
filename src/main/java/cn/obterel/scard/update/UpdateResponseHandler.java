/*
 * Passes a successful non-null response body to UpdateChecker.handleUpdateResponse and logs a null
 * body.
 */
package cn.obterel.scard.update;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class UpdateResponseHandler extends TextHttpResponseHandler {
	final UpdateChecker owner;

	UpdateResponseHandler(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseBody) {
		if (responseBody != null) {
			owner.handleUpdateResponse(responseBody);
		} else {
			Log.e("UpdateChecker", "can't get app update json");
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseBody, Throwable error) {
	}
}
