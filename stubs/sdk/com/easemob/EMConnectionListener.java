/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob;

/** Told when the chat connection comes up (after a login) or goes down (EMError codes). */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
