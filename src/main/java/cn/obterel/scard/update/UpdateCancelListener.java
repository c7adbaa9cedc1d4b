/*
 * Dismisses the update dialog. It is only attached when the upgrade is not forced.
 */
package cn.obterel.scard.update;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {
	final UpdateDialogFragment owner;

	UpdateCancelListener(UpdateDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.dismiss();
	}
}
