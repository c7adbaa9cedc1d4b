/*
 * Click listener that sends the text typed in a dialog's input field to a handler as a message,
 * with the dialog attached as the message object.
 */
package cn.obterel.scard.util;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

final class SubmitTextClickListener implements View.OnClickListener
{
	final EditText input;
	final Dialog dialog;
	final Handler handler;
	
	SubmitTextClickListener( final EditText editText , final Dialog dialog , final Handler handler )
	{
		this.input = editText;
		this.dialog = dialog;
		this.handler = handler;
	}
	
	@Override
	public void onClick( View view )
	{
		final String msg = this.input.getText().toString();
		final Message message = new Message();
		// input confirmed
		message.what = 17;
		message.obj = dialog;
		final Bundle data = new Bundle();
		// The typed text travels in the bundle under this key, so the receiving handler must read
		// the same key.
		data.putString( "com.tutor.objecttran.ser" , msg );
		message.setData( data );
		// The message is queued on the handler's looper, so it is handled after onClick returns,
		// not inside it.
		handler.sendMessage( message );
	}
}
