package cn.obterel.scard.activity;

import com.easemob.EMCallBack;
import com.easemob.EMError;
import com.loopj.android.http.RequestParams;
import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.ApiClient;

/**
 * Callback for the chat server login: on success it moves to the main screen, and on error -1005
 * it fetches the chat account and tries again.
 */
class ChatLoginCallback implements EMCallBack {

    final LoginActivity activity;

    ChatLoginCallback(LoginActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
        // Moves the activity's login state forward before switching to the UI thread.
        activity.state ++;
        activity.runOnUiThread(new ChatLoginSuccessRunnable(this));
    }

    @Override
    public void onError(final int code, String message) {
        // The loading indicator is hidden for every error; only -1005 leads to a retry, at most
        // SCardApplication.retryLimit times.
        activity.hideLoading();
        switch (code) {
            case EMError.INVALID_PASSWORD_USERNAME:
                if (activity.chatRetries++ >= SCardApplication.retryLimit) {
                    break;
                }
                // fetch the chat account from the server, then log in again
                activity.runOnUiThread(new ChatLoginRetryRunnable(this));
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    /**
     * Asks the server for the chat account and retries the chat login when that call succeeds.
     */
    final void loadImUser() {
        activity.showLoading();
        ApiClient.post("user/im", new RequestParams(), new ImLoadCallback(this));
    }
}
