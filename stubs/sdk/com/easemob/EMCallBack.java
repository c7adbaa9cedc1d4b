/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob;

/** Result of an asynchronous SDK call; called on the SDK's own threads, not the UI thread. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
