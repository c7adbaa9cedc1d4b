package cn.obterel.scard.activity;

import android.content.Context;
import android.util.Log;

import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

/**
 * Answer to the registration id upload; it writes a debug line on both outcomes and has no
 * other effect.
 */
class RegistrationIdHandler extends ApiResponseHandler {
    final LoginActivity activity;
    RegistrationIdHandler(LoginActivity activity,Context context){
        super(context);
        this.activity = activity;
    }
  /**
   * Success and failure write the same debug line, so the upload's outcome never reaches the user
   * or the login flow.
   */
  @Override
  public void onSuccess(int statusCode, Header[] headers, String response) {
      Log.d("sda", "arg2");
  };

  @Override
  public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
      Log.d("sda", "arg2");
  };
}
