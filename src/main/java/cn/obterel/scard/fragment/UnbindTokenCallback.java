/*
 * EMCallBack for ProfileFragment's token unbinding. Success and progress do nothing, and an error
 * posts UnbindFailureToast through runOnUiThread so that the toast is shown on the UI thread.
 */
package cn.obterel.scard.fragment;

import com.easemob.EMCallBack;

class UnbindTokenCallback implements EMCallBack {
    final ProfileFragment fragment;

    UnbindTokenCallback(ProfileFragment profilefragment) {
        fragment = profilefragment;
    }

    @Override
    public void onSuccess()
    {
    }

    @Override
    public void onProgress(int i, String s)
    {
    }

    @Override
    public void onError(int i, String s)
    {
        fragment.getActivity().runOnUiThread(new UnbindFailureToast(this));
    }
}
