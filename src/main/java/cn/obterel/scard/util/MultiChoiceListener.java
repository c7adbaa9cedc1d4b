/*
 * Stores each tick into the shared array by item index, so the array tracks the dialog's current
 * checks.
 */
package cn.obterel.scard.util;

import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

	final boolean[] checkedItems;

	MultiChoiceListener(boolean[] checkedItems) {
		this.checkedItems = checkedItems;
	}

	@Override
	public void onClick(DialogInterface dialog, int which, boolean isChecked) {
		checkedItems[which] = isChecked;
	}

}
