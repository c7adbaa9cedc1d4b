/* Stand-in for the Easemob chat SDK (not available from Maven Central): only what the app calls. */
package com.easemob.exceptions;

import com.easemob.EMError;

/** A failed blocking SDK call, with its EMError code. */
public class EaseMobException extends Exception {
    protected int errorCode = EMError.GENERAL_ERROR;

    public EaseMobException() {
    }

    public EaseMobException(String message) {
        super(message);
    }

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
