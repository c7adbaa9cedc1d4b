/*
 * Handles the user record reply for ProfileFragment. The body is parsed into a UserVO, stored as
 * the application's user, and then the profile view is refreshed; failures are ignored.
 */
package cn.obterel.scard.fragment;

import android.content.Context;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.UserVO;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;

import org.apache.http.Header;

class UserInfoHandler extends ApiResponseHandler {
    final ProfileFragment fragment;

    UserInfoHandler(ProfileFragment profilefragment, Context context) {
        super(context);
        fragment = profilefragment;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s) {
        UserVO uservo = (new Gson()).fromJson(s, UserVO.class);
        // Gson returns null for an empty body, and in that case the stored user and the view are
        // left unchanged.
        if (uservo != null) {
            SCardApplication.getInstance().setUser(uservo);
            fragment.refreshUserInfo();
        }
    }

    @Override
    public void onFailure(Header[] aheader, String s, Throwable throwable)
    {
    }

}
