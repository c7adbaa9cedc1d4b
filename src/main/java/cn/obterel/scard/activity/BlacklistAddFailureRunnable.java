package cn.obterel.scard.activity;

import android.widget.Toast;

import com.fenlatix.Scard.R;

/**
 * On the UI thread after moving the user into the blacklist failed: closes the progress dialog and says so.
 */
class BlacklistAddFailureRunnable implements Runnable {
	final BlacklistAddTask task;

	BlacklistAddFailureRunnable(BlacklistAddTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Touches the dialog and shows a toast, so post it to the UI thread while the task still
		// holds both.
		task.dialog.dismiss();
		Toast.makeText(task.activity, R.string.Move_into_blacklist_failure, Toast.LENGTH_SHORT).show();
	}
}
