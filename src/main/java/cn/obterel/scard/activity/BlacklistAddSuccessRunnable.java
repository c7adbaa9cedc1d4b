package cn.obterel.scard.activity;

import android.widget.Toast;

import com.fenlatix.Scard.R;

/**
 * On the UI thread after the user was moved into the blacklist: closes the progress dialog and says so.
 */
class BlacklistAddSuccessRunnable implements Runnable {
	final BlacklistAddTask task;

	BlacklistAddSuccessRunnable(BlacklistAddTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Post on the UI thread; it needs task.dialog and task.activity to still be set.
		task.dialog.dismiss();
		Toast.makeText(task.activity, R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT).show();
	}
}
