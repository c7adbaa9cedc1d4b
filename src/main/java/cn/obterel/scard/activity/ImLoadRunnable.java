/*
 * Runs on the UI thread and calls the login screen's autoLogin once the chat account arrives.
 */
package cn.obterel.scard.activity;

class ImLoadRunnable implements Runnable {
    final ImLoadCallback callback;
    ImLoadRunnable(ImLoadCallback ck){
        this.callback = ck;
    }
    @Override
    public void run() {
        callback.callback.activity.autoLogin();
    }

}
