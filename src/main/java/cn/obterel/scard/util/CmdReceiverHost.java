package cn.obterel.scard.util;

import android.content.IntentFilter;

/**
 * Registers CmdToastReceiver on the chat holder's context: a broadcast of ACTION shows its
 * "cmd_value" extra as a toast.
 */
class CmdReceiverHost {
	static final String ACTION = "cn.obterel.scard.action.CMD_TOAST";

	final AccountManager outer;

	CmdReceiverHost(AccountManager outer) {
		this.outer = outer;
		outer.context.registerReceiver(new CmdToastReceiver(this), new IntentFilter(ACTION));
	}
}
