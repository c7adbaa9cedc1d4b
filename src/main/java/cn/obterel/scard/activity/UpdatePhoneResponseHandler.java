/*
 * Handles the server reply to a phone change. Success shows a toast, stores the phone given at
 * construction on the current user, saves that user, and goes back after 2000 ms. Failure only
 * shows a toast.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

//更新电话
class UpdatePhoneResponseHandler extends ApiResponseHandler {

  final UpdatePhoneNUMActivity activity;
  final String phone;

  UpdatePhoneResponseHandler(UpdatePhoneNUMActivity activity, Context context, String phone) {
    super(context);
    this.activity = activity;
    this.phone = phone;
  }

  @Override
  public void onSuccess(int statusCode, Header[] headers, String response) {
    Toast.makeText(activity,"电话修改成功!", Toast.LENGTH_SHORT).show();
    // The local user is updated only on success, so a failed request keeps the old phone cached.
    SCardApplication.getInstance().getCurrentUser().setPhone(phone);
    SCardApplication.getInstance().saveUser(SCardApplication.getInstance().getCurrentUser());
    new Handler().postDelayed(new UpdatePhoneFinishRunnable(this), 2000);
  }

    @Override
    public void onFailure(Header[] headers, String responseString, Throwable e) {
        Toast.makeText(activity,"电话修改失败!",Toast.LENGTH_SHORT).show();
    }
}
