/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.chat;

import android.content.Context;

/** The SDK's entry: init once when the application starts. */
public class EMChat {
    private static final EMChat instance = new EMChat();

    volatile Context context;

    public static EMChat getInstance() {
        return instance;
    }

    /** Keeps the application context; a new start of the app begins without listeners and resumes the kept login. */
    public void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        EMChatManager.getInstance().reset();
        EMChatManager.getInstance().clearListeners();
        EMGroupManager.getInstance().clearListeners();
        EMChatManager.getInstance().resume();
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isLoggedIn();
    }

    /** The context given to init (for the SDK's own files and broadcasts). */
    public Context getAppContext() {
        return context;
    }
}
