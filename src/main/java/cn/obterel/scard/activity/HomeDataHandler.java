/*
 * Response handler for a MainActivity request. Success continues to the chat login through
 * loginChat; failure only writes a debug log, so the chat login is not attempted.
 */
package cn.obterel.scard.activity;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class HomeDataHandler extends TextHttpResponseHandler {

  final MainActivity activity;

  HomeDataHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
    Log.d("hiu", "ddd");
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseString) {
    activity.loginChat();
  }
}
