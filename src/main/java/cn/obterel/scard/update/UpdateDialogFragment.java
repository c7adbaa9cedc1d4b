/*
 * Alert dialog for an available update. It reads its message and forced flag from the arguments. A
 * forced dialog has no negative button and cannot be cancelled. Confirming calls openDownload:
 * URLs ending in .apk start DownloadService, other URLs go to DateFormatUtil.openUrl, and an empty
 * URL does nothing.
 */
package cn.obterel.scard.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import cn.obterel.scard.util.DateFormatUtil;

import com.fenlatix.Scard.R;

public class UpdateDialogFragment extends DialogFragment {
	boolean isForcedUpgrade = false;

	/** The framework recreates the dialog with this one; the forced flag then comes from the arguments. */
	public UpdateDialogFragment() {
	}

	public UpdateDialogFragment(boolean isForcedUpgrade) {
		this.isForcedUpgrade = isForcedUpgrade;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.newUpdateAvailable);
		String message = this.getArguments().getString(UpdateKeys.KEY_UPDATE_MESSAGE);
		// Overwrites the constructor value, so the flag from the arguments is the one used.
		isForcedUpgrade = getArguments().getBoolean(UpdateKeys.KEY_FORCED_UPGRADE);
		UpdateConfirmListener confirmListener = new UpdateConfirmListener(
				this);
		builder.setMessage(message)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton(R.string.dialogPositiveButton,
						confirmListener);
		if (isForcedUpgrade) {
			// Makes back presses and outside touches unable to close the dialog.
			this.setCancelable(false);
		} else {
			builder.setNegativeButton(R.string.dialogNegativeButton,
					new UpdateCancelListener(this));
		}
		return builder.create();
	}

	final void openDownload() {
		String downloadUrl = getArguments().getString(UpdateKeys.KEY_DOWNLOAD_URL);
		if (TextUtils.isEmpty(downloadUrl)) {
			return;
		}
		// 如果是apk 下载到本地
		if (downloadUrl.endsWith(".apk")) {
			Intent intent = new Intent(getActivity().getApplicationContext(),
					DownloadService.class);
			intent.putExtra(UpdateKeys.KEY_DOWNLOAD_URL,
					getArguments().getString(UpdateKeys.KEY_DOWNLOAD_URL));
			getActivity().startService(intent);
		} else {
			DateFormatUtil.openUrl(this.getActivity(), downloadUrl);
		}
	}
}
