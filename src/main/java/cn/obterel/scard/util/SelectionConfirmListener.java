package cn.obterel.scard.util;

import android.content.DialogInterface;

/**
 * Joins the checked items with commas and hands the result to the callback.
 */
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
		for (int i = 0; i < checkedItems.length; i++) {
			if (checkedItems[i]) {
				sb.append(items[i]);
				// The comma is left out only after the last array index, so a checked middle item
				// followed by unchecked ones leaves a trailing comma; for example checked
				// {true,true,false} gives "a,b,".
				if (i < checkedItems.length - 1) {
					sb.append(",");
				}
			}
		}
		// The callback must be non-null; when nothing is checked it gets an empty string.
		callback.onItemsSelected(sb.toString());
	}

}
