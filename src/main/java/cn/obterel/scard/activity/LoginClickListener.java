/*
 * Debounced click handler that passes the tapped view to the login screen's login method, so taps
 * in quick succession are filtered before they reach it.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {

    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;
    LoginClickListener(LoginActivity$$ViewBinder binder,LoginActivity activity){
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.login(view);
    }

}
