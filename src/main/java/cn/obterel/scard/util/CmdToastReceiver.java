/*
 * Broadcast receiver that shows the intent's "cmd_value" string extra as a short toast, using the
 * owner's outer context rather than the context passed to onReceive.
 */
package cn.obterel.scard.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class CmdToastReceiver extends BroadcastReceiver
{
	final CmdReceiverHost owner;
	
    CmdToastReceiver( CmdReceiverHost ref )
    {
    	this.owner = ref;
    }
    
	@Override
	public void onReceive( Context context, Intent intent )
	{
		Toast.makeText( this.owner.outer.context, intent.getStringExtra("cmd_value"), Toast.LENGTH_SHORT).show();
	}
}
