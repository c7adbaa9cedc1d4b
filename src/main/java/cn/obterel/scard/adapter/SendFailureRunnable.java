package cn.obterel.scard.adapter;

import android.view.View;

/**
 * Hides the progress bar and shows the failure icon; the list is not refreshed on failure.
 */
class SendFailureRunnable implements Runnable {

    final MessageSendCallback callback;

    SendFailureRunnable(MessageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        callback.holder.progressBar.setVisibility(View.INVISIBLE);
        callback.holder.statusView.setVisibility(View.VISIBLE);
    }

}
