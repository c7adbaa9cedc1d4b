/*
 * Handles the reply to an avatar image upload for ProfileFragment and chains the second step. The
 * JSON body is parsed into a HeaderVO, its URL is posted to the "user" endpoint as headimgurl, and
 * AvatarSaveHandler handles that reply. A status other than 200, or any exception while parsing or
 * posting, ends in the same failure toast.
 */
package cn.obterel.scard.fragment;

import android.content.Context;
import android.widget.Toast;

import cn.obterel.scard.meta.HeaderVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;

import org.apache.http.Header;

class AvatarUploadHandler extends ApiResponseHandler {
    final ProfileFragment fragment;

    AvatarUploadHandler(ProfileFragment profilefragment, Context context) {
        super(context);
        fragment = profilefragment;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s)
    {
        // Only 200 counts as a finished upload; a 201, for example, comes here and shows the
        // failure toast.
        if (i != 200) {
            Toast.makeText(fragment.getActivity(), "\u5934\u50CF\u4E0A\u4F20\u5931\u8D25!", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            HeaderVO headervo = (new Gson()).fromJson(s, HeaderVO.class);
            com.loopj.android.http.RequestParams requestparams = new com.loopj.android.http.RequestParams();
            requestparams.put("headimgurl", headervo.getUrl());
            ApiClient.post("user", requestparams, new AvatarSaveHandler(this, fragment.getActivity(), headervo));
            return;
        } catch (Exception exception) {
            onFailure(aheader, s, exception);
            return;
        }
    }

    @Override
    public void onFailure(Header[] aheader, String s, Throwable throwable)
    {
        Toast.makeText(fragment.getActivity(), "\u5934\u50CF\u4E0A\u4F20\u5931\u8D25!", Toast.LENGTH_SHORT).show();
    }
}
