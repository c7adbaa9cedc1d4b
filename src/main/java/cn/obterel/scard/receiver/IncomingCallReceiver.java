/*
 * Broadcast receiver for incoming calls that ignores the broadcast unless AccountManager reports a
 * logged-in user, then reads the from and type extras and logs the receipt.
 */
package cn.obterel.scard.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.obterel.scard.util.AccountManager;

import com.easemob.util.EMLog;

public class IncomingCallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!AccountManager.getInstance().isLoggedIn()){
			return;
		}
		
		String from = intent.getStringExtra("from");
		String type = intent.getStringExtra("type");
 		if("video".equals(type)){
		}
		EMLog.d("CallReceiver", "app received a incoming call");
	}

}
