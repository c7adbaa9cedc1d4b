/*
 * Key listener for the confirm dialog. It logs each key event and returns true, marking every key
 * as handled, so the dialog's own key handling, including back, is skipped.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

class JsKeyLogListener implements DialogInterface.OnKeyListener {

    JsKeyLogListener(WebViewChromeHandler owner) {
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
        return true;
    }
}
