/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob;

/** Error codes passed to onError / EaseMobException. */
public class EMError {
    public static final int GENERAL_ERROR = -1;
    public static final int NONETWORK_ERROR = -1001;
    public static final int INVALID_PASSWORD_USERNAME = -1005;
    public static final int CONNECTION_CONFLICT = -1014;
    public static final int USER_ALREADY_EXISTS = -1015;
    public static final int UNAUTHORIZED = -1021;
    public static final int USER_REMOVED = -1023;
}
