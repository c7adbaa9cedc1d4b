package cn.obterel.scard.update;

import android.util.Log;

import com.a.a.a.ax;

import org.apache.http.Header;

class UpdateResponseHandler extends ax {
	final AppSettings owner;

	UpdateResponseHandler(AppSettings owner) {
		this.owner = owner;
	}

	@Override
	public void a(int statusCode, Header[] headers, String responseBody) {
		if (responseBody != null) {
			owner.handleUpdateResponse(responseBody);
		} else {
			Log.e("UpdateChecker", "can't get app update json");
		}
	}

	@Override
	public void a(int statusCode, Header[] headers,
			String responseBody, Throwable error) {
	}
}
