/*
 * Positive-button handler that starts the download. For a forced upgrade it uses reflection to set
 * the dialog's mShowing field to false, found on the superclass, and prints any lookup failure.
 * Otherwise it dismisses the dialog.
 */
package cn.obterel.scard.update;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateDialogFragment owner;

	UpdateConfirmListener(UpdateDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		owner.openDownload();
		if (owner.isForcedUpgrade) {
			// 阻止点击按钮后对话框关闭
			try {
				Field field = dialog.getClass().getSuperclass()
				.getDeclaredField("mShowing");
				field.setAccessible(true);
				field.set(dialog, false);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		} else {
			owner.dismiss();
		}
	}
}
