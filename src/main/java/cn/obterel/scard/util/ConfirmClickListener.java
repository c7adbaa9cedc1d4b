/*
 * Dialog button handler that dismisses first, then calls onConfirm if a callback was given.
 */
package cn.obterel.scard.util;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if(callback!=null){
			
			callback.onConfirm();
		}
	}
	final AlertDialogHelper.DialogCallback callback;

	ConfirmClickListener(AlertDialogHelper.DialogCallback callback) {
		this.callback = callback;
	}

}
