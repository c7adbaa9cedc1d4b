/*
 * Delayed task posted after a successful name update; it leaves the name screen through the
 * activity's normal back-press path.
 */
package cn.obterel.scard.activity;

class UpdateNameFinishRunnable implements Runnable {

    private final UpdateNameResponseHandler responseHandler;

    UpdateNameFinishRunnable(UpdateNameResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        responseHandler.activity.onBackPressed();
    }
}
