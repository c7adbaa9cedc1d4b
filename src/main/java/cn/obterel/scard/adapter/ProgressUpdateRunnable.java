package cn.obterel.scard.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.fenlatix.Scard.R;

/**
 * One tick of a picture upload: shows the percentage; once the message has succeeded or failed the
 * progress views hide and the timer stops (a failure also shows the status icon and a toast).
 */
class ProgressUpdateRunnable implements Runnable {
	final ProgressTimerTask task;

	ProgressUpdateRunnable(ProgressTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ChatMessageAdapter.MessageViewHolder holder = task.holder;
		// Changes views, so it must run on the main thread, not on the timer's thread.
		holder.percentage.setVisibility(View.VISIBLE);
		// A progress of 42 shows as 42%.
		holder.percentage.setText(task.message.progress + "%");
		if (task.message.status == EMMessage.Status.SUCCESS) {
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.percentage.setVisibility(View.INVISIBLE);
			// Cancelling stops later ticks. This tick still finishes.
			task.timer.cancel();
		} else if (task.message.status == EMMessage.Status.FAIL) {
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.percentage.setVisibility(View.INVISIBLE);
			holder.statusView.setVisibility(View.VISIBLE);
			Toast.makeText(task.adapter.activity,
					task.adapter.activity.getString(R.string.send_fail) + task.adapter.activity.getString(R.string.connect_failuer_toast),
					Toast.LENGTH_SHORT).show();
			task.timer.cancel();
		}
	}
}
