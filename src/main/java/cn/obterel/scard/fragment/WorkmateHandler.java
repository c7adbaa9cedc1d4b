/*
 * Main-thread dispatcher for WorkmateFragment keyed on message.what. It runs a search with obj's
 * text, resets and refreshes the list, hides mHintimg, or calls loadWorkmates, loadData or
 * update(obj); unlisted codes are ignored.
 */
package cn.obterel.scard.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WorkmateHandler extends Handler {
    final WorkmateFragment fragment;

    WorkmateHandler(WorkmateFragment workmatefragment) {
        super();
        fragment = workmatefragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what)
        {
        case 39321: 
            fragment.showCancel();
            // obj must not be null; WorkmateSearchWatcher sends 0x9999, which equals 39321, with
            // the typed text.
            fragment.searchWorkmates(message.obj.toString());
            break;

        case 489335: 
            fragment.resetSearch();
            fragment.refreshList();
            break;

        case 126320929: 
            fragment.mHintimg.setVisibility(View.GONE);
            break;

        case 7895058: 
            fragment.loadWorkmates();
            break;

        case 17895697: 
            fragment.loadData();
            break;

        case 278802: 
            fragment.update(message.obj);
            break;

        }
    }
}
