/*
 * On the dialog's cancel button, deletes the recorded video at the activity's local path if a path
 * was set and the file exists, then finishes the activity.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

import java.io.File;

class DeleteVideoOnCancelListener implements DialogInterface.OnClickListener {

	final RecorderVideoActivity activity;

	DeleteVideoOnCancelListener(RecorderVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A null path means nothing was recorded, so only the finish runs.
		if (activity.localPath != null) {
			File file = new File(activity.localPath);
			if (file.exists())
				file.delete();
		}
		activity.finish();
	}
}
