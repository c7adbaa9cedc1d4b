/*
 * Answers the request for the chat account. On failure it only hides the loading indicator. On
 * success it ignores the body and posts ImLoadRunnable to the UI thread to log in again.
 */
package cn.obterel.scard.activity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class ImLoadCallback extends TextHttpResponseHandler {
    final ChatLoginCallback callback;
    ImLoadCallback(ChatLoginCallback callback){
        this.callback = callback;
    }
    @Override
    public void onFailure(int statusCode, Header[] headers,String response, Throwable e) {
        callback.activity.hideLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        callback.activity.runOnUiThread(new ImLoadRunnable(this));
    }
}
