/*
 * Handles the server's answer to a login request. On success it stores the session cookie from the
 * reply, clears the password field, lets the screen continue its login and saves the entered
 * username as the last login name. On failure it hides loading and shows the server's message, or
 * a generic failure toast when the body cannot be read.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.ApiResponseHandler;
import cn.obterel.scard.util.DateFormatUtil;

import com.google.gson.Gson;

import org.apache.http.Header;

class LoginResponseHandler extends ApiResponseHandler {
    final LoginActivity activity;
    final View view;
    LoginResponseHandler(LoginActivity activity,Context context,View view){
        super(context);
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // A reply that comes after the screen was destroyed (its views unbound) is left.
        if (activity.mTxtPwd == null) {
            return;
        }

        DateFormatUtil.setVisible(view, true);

        // Only the first header whose name is "set-cookie" (in any case) is kept.
        if(headers != null && headers.length > 0) {
            for(int i = 0; i < headers.length; i ++) {
                if("set-cookie".equalsIgnoreCase(headers[i].getName())) {
                    SCardApplication.getInstance().setCookie(headers[i].getValue());
                    break;
                }
            }
        }

        // The password field is cleared before onLoginSuccess, so it is already empty when the
        // screen moves on.
        activity.mTxtPwd.setText("");

        activity.onLoginSuccess();

        SCardApplication.getInstance().getPreferences().saveString(
                "last_login_username", activity.mTxtUsrName.getText().toString());

    }

    @Override
    public void onFailure(Header[] header, String response, Throwable throwable) {
        activity.hideLoading();
        // An unparsable body, or a null one that Gson turns into a null MsgVO, throws here and
        // falls back to the generic toast.
        try {
            Gson gson = new Gson();
            MsgVO msgVO = gson.fromJson(response, MsgVO.class);
            Toast.makeText(activity, msgVO.getMsg(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(activity, "登陆失败!", Toast.LENGTH_SHORT).show();
        }
    }


}
