package cn.obterel.scard.activity;

import com.a.a.a.ax;

import org.apache.http.Header;

/**
 * Result handler for the chat account request; success leads to autoLogin on the UI thread, and
 * failure only hides loading.
 */
class ImLoadCallback extends ax {
    final ChatLoginCallback callback;
    ImLoadCallback(ChatLoginCallback callback){
        this.callback = callback;
    }
    @Override
    public void a(int statusCode, Header[] headers,String response, Throwable e) {
        callback.activity.hideLoading();
    }

    @Override
    public void a(int statusCode, Header[] headers, String response) {
        callback.activity.runOnUiThread(new ImLoadRunnable(this));
    }
}
