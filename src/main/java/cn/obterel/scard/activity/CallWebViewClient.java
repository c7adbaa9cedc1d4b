/*
 * Handles link clicks inside the activity's web view. Web links load in the same view, tel: links
 * open a dial confirmation dialog, and any other scheme is only shown as a long toast.
 */
package cn.obterel.scard.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.obterel.scard.util.DateFormatUtil;

import com.fenlatix.Scard.R;

class CallWebViewClient extends WebViewClient {
  final WebViewActivity activity;

  CallWebViewClient(WebViewActivity activity) {
    this.activity = activity;
  }

  @Override//点击超链接后回调
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    if (url.startsWith("http://") || url.startsWith("https://")) {
      activity.webView.loadUrl(url);
    } else if (url.startsWith("tel:")) {
      // The dialog shows the number with its tel: prefix removed, but the listener keeps the full
      // tel: URL because it is later parsed as the call URI.
      DateFormatUtil.showDialog(activity, activity.getString(R.string.alert), url
          .replace("tel:", ""), activity.getString(R.string.dial), activity.getString(R.string.cancel),
          new DialConfirmListener(this, url));
    } else {
      Toast.makeText(activity, url, Toast.LENGTH_LONG).show();
    }
    // Returning true tells the WebView the click is handled here, so it does not navigate by
    // itself; web links load only because the first branch loads them explicitly.
    return true;
  }
}
