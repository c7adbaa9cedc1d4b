/*
 * Posted to the UI thread to start a fresh fetch of the chat account through loadImUser.
 */
package cn.obterel.scard.activity;

class ChatLoginRetryRunnable implements Runnable {
    final ChatLoginCallback callback;
    ChatLoginRetryRunnable(ChatLoginCallback callback){
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.loadImUser();
    }
}
