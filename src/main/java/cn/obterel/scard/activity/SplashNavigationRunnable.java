/*
 * Decides where the splash screen goes: with an empty stored token it opens the login screen,
 * otherwise it takes the logged-in path, and in both cases it finishes the splash.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.obterel.scard.SCardApplication;

class SplashNavigationRunnable implements Runnable {

	final SplashActivity activity;

	SplashNavigationRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (TextUtils.isEmpty(SCardApplication.getInstance().getToken())) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			activity.onLoggedIn();
		}
		activity.finish();
	}
}
