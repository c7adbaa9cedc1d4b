/*
 * Positive-button handler of the JavaScript confirm dialog. Confirming the pending JsResult makes
 * the page's confirm() call return true.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {

    final JsResult result;

    JsConfirmListener(WebViewChromeHandler owner, JsResult result) {
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
