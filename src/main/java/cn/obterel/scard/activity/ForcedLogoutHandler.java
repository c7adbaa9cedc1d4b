/*
 * Handles the response to a MainActivity call. Success logs the user out. On failure, a JSON body
 * carrying code -9 or -8 sets the "IfHasLogOut" preference. The preference is then read back; if
 * it is set, a toast is shown, the flag is cleared, and LoginActivity replaces MainActivity.
 * Because the flag persists in preferences, one left set earlier also triggers the redirect on any
 * later failure, whatever its body.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.util.PrefUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class ForcedLogoutHandler extends TextHttpResponseHandler {

  final MainActivity activity;

  ForcedLogoutHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess(int statusCode, Header[] headers, String responseBody) {
    activity.logout();
  }

  @Override
  public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
    // Gson returns null for an empty or null body, and a body that is not JSON (an error page)
    // counts as none, hence the null check below.
    MsgVO msgVO;
    try {
      msgVO = new Gson().fromJson(responseBody, MsgVO.class);
    } catch (JsonSyntaxException e) {
      msgVO = null;
    }
    // Codes other than -9 and -8 change nothing, so the stored flag alone decides what follows.
    if (msgVO != null) {
      if (msgVO.getCode() == -9) {
        PrefUtils.putBoolean(SCardApplication.getInstance(), "IfHasLogOut", true);
      } else if (msgVO.getCode() == -8) {
        PrefUtils.putBoolean(SCardApplication.getInstance(), "IfHasLogOut", true);
      }
    }

    // This reads the stored preference, not this response's code, so a flag set earlier also
    // counts.
    if (PrefUtils.getBoolean(SCardApplication.getInstance(), "IfHasLogOut", false)) {
      Toast toast =
          Toast.makeText(activity, "设备在其他地方登出，请重新登陆或退出", Toast.LENGTH_SHORT);
      toast.show();
      // Cleared before navigating, so a later failure redirects only if a new -9 or -8 sets the
      // flag again.
      PrefUtils.putBoolean(SCardApplication.getInstance(), "IfHasLogOut", false);
      Intent intent = new Intent(activity, LoginActivity.class);
      intent.putExtra("AutoLogout", "设备在其他地方登出，请重新登陆或退出");
      activity.startActivity(intent);
      // Finishing MainActivity keeps Back on the login screen from returning to it.
      activity.finish();
    }
  }
}
