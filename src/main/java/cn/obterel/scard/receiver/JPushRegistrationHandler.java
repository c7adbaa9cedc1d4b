/*
 * Response handler for the registration upload posted by JPushReceiver; it hands the context to
 * ApiResponseHandler, keeps the receiver reference, and writes a debug log line on success and on
 * failure.
 */
package cn.obterel.scard.receiver;

import android.content.Context;
import android.util.Log;

import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

class JPushRegistrationHandler extends ApiResponseHandler {
    final JPushReceiver receiver;

    JPushRegistrationHandler(JPushReceiver receiver, Context context) {
        super(context);

        this.receiver = receiver;
    }


    @Override
    public void onSuccess(int arg0, Header[] arg1, String arg2){
        Log.d("sda", "arg2");
    }

    @Override
    public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
        Log.d("sda","arg2");
    }
}
