/*
 * Binds a WebViewActivity's title and web view fields by id and routes the back button to
 * WebViewBackListener, which receives this binder and the target. unbind nulls only the two
 * fields.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

/**
 * Binds WebViewActivity's title and web view, and sends the back button to clickBack.
 */
public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.txt_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    // A layout without img_back fails here, with the clickBack description in the error.
    view = finder.findRequiredView(source, R.id.img_back, "method 'clickBack'");
    view.setOnClickListener(
        new WebViewBackListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.webView = null;
  }
}
