/*
 * Timer task that, each time it fires on the Timer's thread, posts a ProgressUpdateRunnable to the
 * UI thread. It keeps the adapter, holder, message and timer so the runnable can reach them
 * through this task.
 */
package cn.obterel.scard.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final ChatMessageAdapter adapter;
    final Timer timer;
    final ChatMessageAdapter.MessageViewHolder holder;
    final EMMessage message;

    ProgressTimerTask(ChatMessageAdapter adapter, ChatMessageAdapter.MessageViewHolder holder, EMMessage message, Timer timer) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.timer = timer;
    }

    @Override
    public void run() {
        adapter.activity.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
