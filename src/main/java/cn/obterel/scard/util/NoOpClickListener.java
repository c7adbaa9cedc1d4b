/*
 * Dialog button handler with an empty body, for buttons that need no action.
 */
package cn.obterel.scard.util;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
