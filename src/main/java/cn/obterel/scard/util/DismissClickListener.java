/*
 * Dialog button handler that only dismisses the dialog it belongs to.
 */
package cn.obterel.scard.util;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
