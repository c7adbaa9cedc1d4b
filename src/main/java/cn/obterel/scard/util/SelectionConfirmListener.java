/*
 * Button handler that joins the labels of the checked items with commas and hands the string to
 * the callback's onItemsSelected.
 */
package cn.obterel.scard.util;

import android.content.DialogInterface;

final class SelectionConfirmListener implements DialogInterface.OnClickListener {

	final boolean[] checkedItems;
	final String[] items;
	final AlertDialogHelper.DialogCallback callback;

	SelectionConfirmListener(boolean[] checkedItems, String[] items,AlertDialogHelper.DialogCallback callback) {
		this.checkedItems = checkedItems;
		this.items = items;
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder sb = new StringBuilder();
		// items needs at least as many entries as checkedItems; with nothing checked, an empty
		// string is passed.
		for (int i = 0; i < checkedItems.length; i++) {
			if (checkedItems[i]) {
				// Commas go only between checked items; for example checked {true,true,false}
				// gives "a,b".
				if (sb.length() > 0) {
					sb.append(",");
				}
				sb.append(items[i]);
			}
		}
		callback.onItemsSelected(sb.toString());
	}

}
