/*
 * Lets subclasses fetch user info by requesting "user" through ApiClient with a UserInfoCallback
 * bound to this activity.
 */
package cn.obterel.scard.activity;

import android.app.Activity;

import cn.obterel.scard.util.ApiClient;

public class BaseUserInfoActivity extends Activity {
  protected void loadUserInfo() {
    ApiClient.request("user", null, new UserInfoCallback(this, this));
  }

  /**
   * Empty hook that subclasses can override.
   */
  protected void onUserInfoLoaded() {

  }
}
