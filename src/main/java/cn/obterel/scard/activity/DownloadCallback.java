package cn.obterel.scard.activity;

import com.easemob.EMCallBack;
import com.fenlatix.Scard.R;

import java.io.File;

/**
 * Download of the remote picture for ShowBigImage: progress goes to the dialog, the saved file is
 * shown, a failed download leaves no file and shows the default image.
 */
class DownloadCallback implements EMCallBack {

	final ShowBigImage activity;

	DownloadCallback(ShowBigImage activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Callbacks may arrive off the UI thread, so every view change is posted.
		activity.runOnUiThread(new ScaleImageLoader(this));
	}

	@Override
	public void onError(int error, String msg) {
		File file = new File(activity.localPath);
		if (file.exists() && file.isFile()) {
			// Removes the partial download so the path never holds a half-written picture.
			file.delete();
		}
		activity.runOnUiThread(new ImageLoadFailedRunnable(this));
	}

	@Override
	public void onProgress(final int progress, String status) {
		// The prefix is read on every progress call and shown with the progress value.
		String prefix = activity.getString(R.string.Download_the_pictures_new);
		activity.runOnUiThread(new ProgressMessageRunnable(this, prefix, progress));
	}
}
