/*
 * A Handler that holds a ParentFragment; handleMessage only defers to the base Handler behaviour.
 */
package cn.obterel.scard.fragment;

import android.os.Handler;
import android.os.Message;

class ParentHandler extends Handler {
    final ParentFragment fragment;

    ParentHandler(ParentFragment parent) {
        this.fragment = parent;

    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
    }
}
