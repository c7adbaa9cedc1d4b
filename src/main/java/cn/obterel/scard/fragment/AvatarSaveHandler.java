/*
 * Handles the reply to the request that stores a new avatar URL on the user record, which
 * AvatarUploadHandler starts. On success it shows a toast, writes the URL held in headerVO into
 * the current user and passes that user back to the application's setUser. On failure it only
 * shows a toast. Both toasts use the activity of the upload handler's fragment as their context.
 */
package cn.obterel.scard.fragment;

import android.content.Context;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.HeaderVO;
import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

class AvatarSaveHandler extends ApiResponseHandler {
    final AvatarUploadHandler uploadHandler;

    final HeaderVO headerVO;


    AvatarSaveHandler(AvatarUploadHandler avatarUploadHandler, Context context, HeaderVO headervo) {
        super(context);
        uploadHandler = avatarUploadHandler;
        headerVO = headervo;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s)
    {
        Toast.makeText(uploadHandler.fragment.getActivity(), "\u5934\u50CF\u4FEE\u6539\u6210\u529F!", Toast.LENGTH_SHORT).show();
        SCardApplication.getInstance().getCurrentUser().setHeadimgurl(headerVO.getUrl());
        SCardApplication.getInstance().setUser(SCardApplication.getInstance().getCurrentUser());
    }

    @Override
    public void onFailure(Header[] aheader, String s, Throwable throwable)
    {
        Toast.makeText(uploadHandler.fragment.getActivity(), "\u5934\u50CF\u4FEE\u6539\u5931\u8D25!", Toast.LENGTH_SHORT).show();
    }
}
