/*
 * Shows the splash layout and, after a fixed delay, runs SplashNavigationRunnable with this
 * activity. onLoggedIn is the logged-in path: it loads all groups and conversations from the chat
 * manager, then starts MainActivity.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.fenlatix.Scard.R;

/**
 * 启动页：稍候进入登录页，已登录时直接进入主页。
 */
public class SplashActivity extends Activity {
	/**
	 * Delay in milliseconds before the navigation runnable runs.
	 */
	private static final long DELAY = 1500;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new Handler().postDelayed(new SplashNavigationRunnable(this), DELAY);
	}

	/** 已有登录信息：加载群组和会话后进入主页 */
	void onLoggedIn() {
		// Groups and conversations are loaded before MainActivity is started.
		EMGroupManager.getInstance().loadAllGroups();
		EMChatManager.getInstance().loadAllConversations();
		startActivity(new Intent(this, MainActivity.class));
	}
}
