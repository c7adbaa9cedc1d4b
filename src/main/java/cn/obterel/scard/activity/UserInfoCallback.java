/*
 * Handles the reply to a user info request. A parsed user is stored in the application, its name,
 * password and group list are saved to preferences, and onUserInfoLoaded is called. A null parse
 * or a failure opens the login screen with a toast, but onUserInfoLoaded is still called.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.ApiResponseHandler;
import cn.obterel.scard.util.PrefUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.Header;

class UserInfoCallback extends ApiResponseHandler {

	final BaseUserInfoActivity activity;

	UserInfoCallback(BaseUserInfoActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		UserVO userVO = new Gson().fromJson(content, UserVO.class);
		// Gson returns null for an empty body, so an empty reply takes this login path.
		if (userVO == null) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			activity.onUserInfoLoaded();
			Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_LONG).show();
			return;
		}
		SCardApplication.getInstance().setUser(userVO);
		PrefUtils.putString(activity, "UserName", userVO.getUsername());
		PrefUtils.putString(activity, "PassWord", userVO.getPassword());

		// Groups are copied into an ArrayList for putStringList; the loop requires getGroups to be
		// non-null.
		ArrayList<String> arrayList = new ArrayList<String>();
		for (int i = 0; i < userVO.getGroups().length; i++) {
			arrayList.add(userVO.getGroups()[i]);
		}

		PrefUtils.putStringList(activity, "GroupList", arrayList);

		activity.onUserInfoLoaded();
	}

	@Override
	public void onFailure(Header[] headers, String responseString, Throwable error) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.onUserInfoLoaded();
		Toast.makeText(activity, "获取用户信息失败", Toast.LENGTH_LONG).show();
	}
}
