/*
 * Neutral-button handler of the JavaScript confirm dialog. Cancelling the pending JsResult makes
 * the page's confirm() call return false.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsCancelListener implements DialogInterface.OnClickListener {

    final JsResult result;

    JsCancelListener(WebViewChromeHandler owner, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
