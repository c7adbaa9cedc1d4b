/*
 * Runnable that UnbindTokenCallback.onError posts to the UI thread; it shows a short toast saying
 * that unbinding the device tokens failed.
 */
package cn.obterel.scard.fragment;

import android.widget.Toast;

class UnbindFailureToast implements Runnable {
    final UnbindTokenCallback callback;

    UnbindFailureToast(UnbindTokenCallback unbindTokenCallback) {
        callback = unbindTokenCallback;
    }

    @Override
    public void run()
    {
        Toast.makeText(callback.fragment.getActivity(), "unbind devicetokens failed", Toast.LENGTH_SHORT).show();
    }
}
