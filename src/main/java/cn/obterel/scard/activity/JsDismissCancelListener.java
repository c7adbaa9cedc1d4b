/*
 * Cancel listener for the JavaScript confirm dialog. It answers the pending JsResult even when the
 * dialog closes without a button, so the page is not left waiting for confirm() to return.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsDismissCancelListener implements DialogInterface.OnCancelListener {

    final JsResult result;

    JsDismissCancelListener(WebViewChromeHandler owner, JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        result.cancel();// 点击非取消的位置时，返回false给js
    }
}
