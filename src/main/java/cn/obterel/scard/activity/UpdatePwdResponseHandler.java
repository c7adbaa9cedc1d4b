/*
 * Handles the server reply to a password change. Success shows a toast and goes back after two
 * seconds, touching no local user data. Failure tries to show the server's own message.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.ApiResponseHandler;

import com.google.gson.Gson;

import org.apache.http.Header;

//更新密码
class UpdatePwdResponseHandler  extends ApiResponseHandler {
    final UpdatePwdActivity activity;
    UpdatePwdResponseHandler(UpdatePwdActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Toast.makeText(activity,"密码修改成功!",Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new UpdatePwdFinishRunnable(this), 2000);
    }

    @Override
    public void onFailure(Header[] headers, String response, Throwable e) {
        // The failure body is parsed as a MsgVO so its msg can be shown. Any exception, such as a
        // body that is not JSON, falls back to the generic failure toast. A null body gives a null
        // MsgVO, so getMsg throws and the same fallback runs.
        try {
            Gson gson = new Gson();
            MsgVO msgVO = gson.fromJson(response, MsgVO.class);
            Toast.makeText(activity, msgVO.getMsg(), Toast.LENGTH_SHORT).show();
        } catch (Exception e1) {
            Toast.makeText(activity, "密码修改失败!", Toast.LENGTH_SHORT).show();
        }
    }
}
