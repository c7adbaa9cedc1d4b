package cn.obterel.scard.activity;

/**
 * Posted as a no-op; run does nothing.
 */
class GroupInvitationTask implements Runnable {
  /**
   * The owner reference is stored, but run never uses it.
   */
  final MainActivity.ChatGroupChangeListener owner;

  GroupInvitationTask(MainActivity.ChatGroupChangeListener owner) {
    this.owner = owner;
  }

  @Override public void run() {
  }
}
