/*
 * Send-status callback for one chat message row. Success and error are each passed to the UI
 * thread with runOnUiThread, where the runnables change the holder's views; progress reports are
 * ignored.
 */
package cn.obterel.scard.adapter;

import com.easemob.EMCallBack;

class MessageSendCallback implements EMCallBack {

    final ChatMessageAdapter adapter;
    final ChatMessageAdapter.MessageViewHolder holder;

    MessageSendCallback(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new SendSuccessRunnable(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(int code, String message) {
        adapter.activity.runOnUiThread(new SendFailureRunnable(this));
    }

}
