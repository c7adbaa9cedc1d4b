/*
 * Runnable that reacts to a chat disconnection code for MainActivity's connection listener, doing
 * one of three things: sending the user to LoginActivity, handling a connection conflict, or
 * uploading the IM credentials again.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.widget.Toast;

class ChatDisconnectedTask implements Runnable {

  final MainActivity.ChatConnectionListener owner;
  final int code;

  ChatDisconnectedTask(MainActivity.ChatConnectionListener owner, int code) {
    this.owner = owner;
    this.code = code;
  }

  @Override public void run() {
    // Code -1023 shows the toast, passes the same text to LoginActivity under the "AutoLogout"
    // extra, and finishes MainActivity so Back does not return to it.
    if (code == -1023) {
      Toast toast = Toast.makeText(owner.activity, "设备在其他地方登出，请重新登陆或退出", Toast.LENGTH_SHORT);
      toast.show();
      Intent intent = new Intent(owner.activity, LoginActivity.class);
      intent.putExtra("AutoLogout", "设备在其他地方登出，请重新登陆或退出");
      owner.activity.startActivity(intent);
      owner.activity.finish();
    } else if (code == -1014) {
      owner.activity.handleConnectionConflict();
    } else {
      owner.activity.uploadImCredentials();
    }
  }
}
