/*
 * Delayed task posted after a successful phone update; it closes the screen through onBackPressed.
 */
package cn.obterel.scard.activity;

class UpdatePhoneFinishRunnable implements Runnable {

  private final UpdatePhoneResponseHandler responseHandler;

  UpdatePhoneFinishRunnable(UpdatePhoneResponseHandler responseHandler) {
    this.responseHandler = responseHandler;
  }

  @Override
  public void run() {
    responseHandler.activity.onBackPressed();
  }
}
