/*
 * Blacklists one user through the chat SDK's contact manager, meant to run off the UI thread, and
 * reports the outcome by posting a success or failure runnable to the activity's UI thread with
 * this task as their argument.
 */
package cn.obterel.scard.activity;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistAddTask implements Runnable {

	final ProgressDialog dialog;
	final String username;
	final GroupchatActivity activity;

	BlacklistAddTask(GroupchatActivity activity, String username, ProgressDialog dialog) {
		this.activity = activity;
		this.username = username;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			// If this call throws, the success runnable is never posted and control goes straight
			// to the failure branch.
			EMContactManager.getInstance().addUserToBlackList(username, false);
			activity.runOnUiThread(new BlacklistAddSuccessRunnable(this));
		} catch (EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new BlacklistAddFailureRunnable(this));
		}
	}


}
