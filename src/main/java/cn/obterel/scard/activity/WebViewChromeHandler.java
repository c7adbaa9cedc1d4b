/*
 * Chrome client for the web view screen. It raises storage quotas on request, shows JavaScript
 * alerts as toasts, and answers confirm() through a native dialog. That dialog's button, cancel
 * and key listeners share the one pending JsResult.
 */
package cn.obterel.scard.activity;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Toast;

class WebViewChromeHandler extends WebChromeClient {

    private final WebViewActivity activity;

    WebViewChromeHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Grants twice the space needed: 5 MB needed raises the app cache quota to 10 MB.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }

    @Override
    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // The new quota is double the estimated size, not the current quota: an estimate of 2 MB
        // gives 4 MB.
        quotaUpdater.updateQuota(estimatedSize * 2);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        // A toast has no button, so the alert is confirmed at once and the page's alert() returns
        // without waiting.
        result.confirm();//点击确定执行js方法
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setTitle("对话框").setMessage(message).
                setPositiveButton("确定", new JsConfirmListener(this, result)).
                setNeutralButton("取消", new JsCancelListener(this, result));
        builder.setOnCancelListener(new JsDismissCancelListener(this, result));
        builder.setOnKeyListener(new JsKeyLogListener(this));
        builder.create().show();
        // Returning true tells the WebView this client shows the dialog, so no default dialog
        // appears; one of the listeners resolves the result later.
        return true;

    }
}
