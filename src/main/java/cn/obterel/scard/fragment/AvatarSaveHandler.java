package cn.obterel.scard.fragment;

import android.content.Context;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.HeaderVO;
import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

/**
 * Second step of the avatar change: it applies the uploaded URL locally once the server has stored
 * it.
 */
class AvatarSaveHandler extends ApiResponseHandler {
    final AvatarUploadHandler uploadHandler;

    /**
     * Kept from the upload reply, because this response body is not read for the URL.
     */
    final HeaderVO headerVO;


    AvatarSaveHandler(AvatarUploadHandler avatarUploadHandler, Context context, HeaderVO headervo) {
        uploadHandler = avatarUploadHandler;
        headerVO = headervo;
        super(context);
    }

    @Override
    public void a(int i, Header[] aheader, String s)
    {
        Toast.makeText(uploadHandler.fragment.q(), "\u5934\u50CF\u4FEE\u6539\u6210\u529F!", 0).show();
        // The cached user must already be set, or this call throws.
        SCardApplication.getInstance().getUser().setHeadimgurl(headerVO.getUrl());
        // The same user object is stored again so the application's setter runs on the changed
        // value.
        SCardApplication.getInstance().setUser(SCardApplication.getInstance().getUser());
    }

    @Override
    public void onFailure(Header[] aheader, String s, Throwable throwable)
    {
        Toast.makeText(uploadHandler.fragment.q(), "\u5934\u50CF\u4FEE\u6539\u5931\u8D25!", 0).show();
    }
}
