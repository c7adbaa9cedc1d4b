/*
 * Click handler that starts a direct update check, which ends in a notification instead of a
 * dialog.
 */
package cn.obterel.scard.update;

import android.view.View;

class ManualUpdateClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	ManualUpdateClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UpdateChecker.checkUpdate(activity, UpdateActivity.VERSION_PATH);
	}
}
