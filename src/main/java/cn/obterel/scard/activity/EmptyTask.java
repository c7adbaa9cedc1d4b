/*
 * Runnable that holds MainActivity's connection listener; its run does nothing.
 */
package cn.obterel.scard.activity;

class EmptyTask implements Runnable {
  final MainActivity.ChatConnectionListener owner;

  EmptyTask(MainActivity.ChatConnectionListener owner) {
    this.owner = owner;
  }

  @Override public void run() {
  }
}
