/*
 * Click handler that starts an update check showing a dialog, without the toast for no update.
 */
package cn.obterel.scard.update;

import android.view.View;

class UpdateCheckClickListener implements View.OnClickListener {
	final UpdateActivity activity;

	UpdateCheckClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		UpdateChecker.checkUpdateWithDialog(activity, UpdateActivity.VERSION_PATH, false);
	}
}
