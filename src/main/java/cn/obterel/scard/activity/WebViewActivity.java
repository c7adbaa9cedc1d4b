package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenlatix.Scard.R;

/**
 * In-app browser: loads the "httpUrl" extra under the "title" extra. Links stay inside
 * (CallWebViewClient), JavaScript dialogs and storage quotas go through WebViewChromeHandler.
 */
public class WebViewActivity extends Activity {

    @Bind(R.id.txt_title)
    TextView mTitle;
    @Bind(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // A missing "title" extra gives null, which leaves the title empty.
        mTitle.setText(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        // Pages that need scripts, DOM storage or web databases work only with these turned on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        webView.setWebViewClient(new CallWebViewClient(this));
        webView.setWebChromeClient(new WebViewChromeHandler(this));
        webView.loadUrl(getIntent().getStringExtra("httpUrl"));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /** Back goes back in the page history first, then leaves the screen. */
    @OnClick(R.id.img_back)
    void clickBack(View view) {
        // canGoBack is false on the first loaded page, so back then closes the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
