package cn.obterel.scard.activity;

/**
 * Posted as a no-op; run does nothing.
 */
class ProfileEmptyTask implements Runnable {
  final MainActivity.ChatGroupChangeListener owner;

  ProfileEmptyTask(MainActivity.ChatGroupChangeListener owner) {
    this.owner = owner;
  }

  @Override public void run() {
  }
}
