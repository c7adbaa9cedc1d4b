/*
 * Handles the group list reply for GroupchatFragment. The JSON array is parsed into GroupVO, kept
 * in the fragment's groups array, appended to groupVOs and stored under "GroupUserInfo" in
 * UserInfoCache, and then message 4097 is sent to the fragment's handler. A failure only writes a
 * debug log.
 */
package cn.obterel.scard.fragment;

import android.util.Log;

import cn.obterel.scard.meta.GroupVO;
import cn.obterel.scard.util.UserInfoCache;

import com.google.gson.Gson;

import org.apache.http.Header;

class GroupInfoResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final GroupchatFragment fragment;

    GroupInfoResponseHandler(GroupchatFragment groupchatfragment) {
        super();
        fragment = groupchatfragment;
    }

    @Override
    public void onFailure(int i, Header[] aheader, String s, Throwable throwable)
    {
        Log.d("d", "\u83B7\u53D6\u7528\u6237\u4FE1\u606F\u51FA\u9519");
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s) {
        fragment.groups = (new Gson()).fromJson(s, GroupVO[].class);
        for(int j = 0; j < fragment.groups.length; j++)
            fragment.groupVOs.add(fragment.groups[j]);

        UserInfoCache.getInstance().put("GroupUserInfo", "ArrayList");
        UserInfoCache.getInstance().put("GroupUserInfo", fragment.groupVOs);
        // GroupchatHandler rebuilds the rows from the cached groups on 4097.
        fragment.handler.sendEmptyMessage(4097);
    }
}
