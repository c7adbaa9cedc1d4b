/*
 * Handles the group list reply. On failure it shows a toast and hides loading. On success it
 * parses the JSON into group objects, appends them to the login screen's groupList, caches that
 * list under "GroupUserInfo" and continues with autoLogin.
 */
package cn.obterel.scard.activity;

import android.widget.Toast;

import cn.obterel.scard.meta.GroupVO;
import cn.obterel.scard.util.UserInfoCache;

import com.loopj.android.http.TextHttpResponseHandler;
import com.google.gson.Gson;

import org.apache.http.Header;

class LoadGroupsCallback extends TextHttpResponseHandler {
    final LoginActivity activity;
    LoadGroupsCallback(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
        Toast.makeText(activity, "连接到服务器失败", Toast.LENGTH_LONG).show();
        activity.hideLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        activity.groups = new Gson().fromJson(response, GroupVO[].class);

        // Entries are appended, so a second reply adds to groupList instead of replacing its
        // contents.
        for( int i =0 ; i < activity.groups.length; i ++) {
            activity.groupList.add(activity.groups[i]);
        }

        UserInfoCache.getInstance().put("GroupUserInfo", "ArrayList");

        UserInfoCache.getInstance().put("GroupUserInfo", activity.groupList);

        activity.autoLogin();
    }
}
