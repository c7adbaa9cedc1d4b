/*
 * Callback for the device-token unbind. Success and error are both moved to the UI thread with
 * runOnUiThread: success leads to loginChat, error to a toast. Progress is ignored.
 */
package cn.obterel.scard.activity;

import com.easemob.EMCallBack;

class UnbindTokenCallback implements EMCallBack {

  final MainActivity activity;

  UnbindTokenCallback(MainActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess() {
    activity.runOnUiThread(new UnbindSuccessTask(this));
  }

  @Override public void onProgress(int i, String s) {
  }

  @Override public void onError(int i, String s) {
    activity.runOnUiThread(new UnbindFailureTask(this));
  }
}
