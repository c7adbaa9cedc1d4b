/*
 * Debounced Butter Knife binding for the web view screen's back control; it passes the view to
 * clickBack.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebViewBackListener extends DebouncingOnClickListener {
  private final WebViewActivity$$ViewBinder binder;
  private final WebViewActivity activity;

  WebViewBackListener(WebViewActivity$$ViewBinder binder,
                                                 WebViewActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.clickBack(view);
  }
}
