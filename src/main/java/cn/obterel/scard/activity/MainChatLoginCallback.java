/*
 * Receives the result of MainActivity's chat login. Success posts LoadConversationsTask to the UI
 * thread, progress is ignored, and an error of any code opens LoginActivity and finishes
 * MainActivity.
 */
package cn.obterel.scard.activity;

import android.content.Intent;

import com.easemob.EMCallBack;

class MainChatLoginCallback implements EMCallBack {

  final MainActivity activity;

  MainChatLoginCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess() {
    activity.runOnUiThread(new LoadConversationsTask(this));
  }

  @Override public void onProgress(int progress, String status) {
  }

  @Override public void onError(int code, String message) {
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
    activity.finish();
  }
}
