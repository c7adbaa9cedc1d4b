/*
 * Watches the workmate search box and acts on each text change. Non-empty text is sent to the
 * fragment's handler as 0x9999 with the text as obj. Empty text hides the soft keyboard and the
 * cancel control and refreshes the full list. The before-change and after-change callbacks do
 * nothing.
 */
package cn.obterel.scard.fragment;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class WorkmateSearchWatcher implements TextWatcher {
    final WorkmateFragment fragment;

    WorkmateSearchWatcher(WorkmateFragment workmatefragment) {
        fragment = workmatefragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        if(!charsequence.toString().equals("") && charsequence != null)
        {
            Message message = new Message();
            message.what = 0x9999;
            message.obj = charsequence.toString();
            fragment.handler.sendMessage(message);
        } else
        {
            fragment.hideSoftInput();
            fragment.cancelEdit.setVisibility(View.GONE);
            fragment.refreshList();
        }
    }
}
