package cn.obterel.scard.activity;

/**
 * Posted as a no-op; run does nothing.
 */
class ClassEmptyTask implements Runnable {
  final MainActivity.ChatConnectionListener owner;

  ClassEmptyTask(MainActivity.ChatConnectionListener owner) {
    this.owner = owner;
  }

  @Override public void run() {
  }
}
