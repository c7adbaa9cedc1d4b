/*
 * On the UI thread, hides the sending row's progress bar and then refreshes the whole list, so
 * every row is redrawn from current data.
 */
package cn.obterel.scard.adapter;

import android.view.View;

class SendSuccessRunnable implements Runnable {

    final MessageSendCallback callback;

    SendSuccessRunnable(MessageSendCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
        // Redraws all rows, not just the one whose message was sent.
        callback.adapter.notifyDataSetChanged();
    }
}
