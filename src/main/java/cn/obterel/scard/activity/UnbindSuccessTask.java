/*
 * UI-thread task posted by UnbindTokenCallback on success; it continues with
 * MainActivity.loginChat.
 */
package cn.obterel.scard.activity;

class UnbindSuccessTask implements Runnable {

  final UnbindTokenCallback owner;

  UnbindSuccessTask(UnbindTokenCallback owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.activity.loginChat();
  }
}
