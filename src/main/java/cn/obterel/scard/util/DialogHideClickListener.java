package cn.obterel.scard.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Posts the cancel message to the handler, then hides the dialog.
 */
final class DialogHideClickListener implements View.OnClickListener
{
	final Dialog dialog;
	final Handler handler;
	
	DialogHideClickListener( final Dialog dialog , final Handler handler )
	{
		this.dialog = dialog;
		this.handler = handler;
	}
	
	@Override
	public void onClick( View paramView )
	{
		final Message message = new Message();
		// input cancelled
		message.what = 18;
		message.obj = this.dialog;
		this.handler.sendMessage( message );
		// hide(), not dismiss(), keeps the dialog object so it can be shown again.
		this.dialog.hide();
	}
}
