/*
 * Handles the logout reply for ProfileFragment. On success it logs out the application session,
 * starts LoginActivity and finishes the host activity; on failure it only shows a toast.
 */
package cn.obterel.scard.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.LoginActivity;
import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

class LogoutHandler extends ApiResponseHandler {
    final ProfileFragment fragment;

    LogoutHandler(ProfileFragment profilefragment, Context context) {
        super(context);
        fragment = profilefragment;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s)
    {
        SCardApplication.getInstance().logout();
        // The host activity is finished after the start, so Back does not lead to the logged-in
        // screen.
        fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
        fragment.getActivity().finish();
    }

    @Override
    public void onFailure(Header[] aheader, String s, Throwable throwable)
    {
        Toast.makeText(fragment.getActivity(), "\u9000\u51FA\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
