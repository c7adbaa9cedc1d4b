/*
 * Runnable that PublishHandler posts after a successful publish; it leaves the screen through
 * onBackPressed.
 */
package cn.obterel.scard.activity;

class DelayedBackTask implements Runnable {
  final PublishHandler owner;

  DelayedBackTask(PublishHandler owner) {
    this.owner = owner;
  }

  @Override public void run() {
    owner.activity.onBackPressed();
  }
}
