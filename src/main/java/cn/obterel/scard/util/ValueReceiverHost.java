package cn.obterel.scard.util;

import android.content.IntentFilter;

/**
 * Registers ValueToastReceiver on the chat holder's context: a broadcast of ACTION shows its
 * "value" extra as a toast.
 */
class ValueReceiverHost {
	static final String ACTION = "cn.obterel.scard.action.VALUE_TOAST";

	final AccountManager outer;

	ValueReceiverHost(AccountManager outer) {
		this.outer = outer;
		// Each construction registers one more receiver on outer.context.
		outer.context.registerReceiver(new ValueToastReceiver(this), new IntentFilter(ACTION));
	}
}
