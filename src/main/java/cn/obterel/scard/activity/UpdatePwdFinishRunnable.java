/*
 * Delayed task posted after a successful password update; it closes the screen through
 * onBackPressed.
 */
package cn.obterel.scard.activity;

class UpdatePwdFinishRunnable implements Runnable {

  private final UpdatePwdResponseHandler responseHandler;

  UpdatePwdFinishRunnable(UpdatePwdResponseHandler responseHandler) {
    this.responseHandler = responseHandler;
  }

  @Override
  public void run() {
    responseHandler.activity.onBackPressed();
  }
}
