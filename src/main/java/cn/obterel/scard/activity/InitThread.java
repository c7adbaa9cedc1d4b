/*
 * Thread that runs AppHolder's initInBackground when it is started.
 */
package cn.obterel.scard.activity;

import cn.obterel.chat.helper.AppHolder;

class InitThread extends Thread {
  final MainActivity.ChatConnectionListener owner;

  InitThread(MainActivity.ChatConnectionListener owner) {
    this.owner = owner;
  }

  @Override public void run() {
    AppHolder.getInstance().initInBackground();
  }
}
