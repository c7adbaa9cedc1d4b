/*
 * Loads older group chat messages from the local store after a pull to refresh, run by the swipe
 * listener after its delay. It reads and writes the activity's shared paging flags isLoading and
 * haveMoreData, and it stops the refresh spinner on every path.
 */
package cn.obterel.scard.activity;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.fenlatix.Scard.R;

import java.util.List;

class GroupchatLoadMoreRunnable implements Runnable {

    private final GroupchatSwipeRefreshListener listener;

    GroupchatLoadMoreRunnable(GroupchatSwipeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A load happens only when the list sits at its top, no load is running and more pages may
        // remain. In any other case it just shows the no-more-messages toast.
        if (listener.activity.mChatListView.getFirstVisiblePosition() == 0 && !listener.activity.isLoading && listener.activity.haveMoreData) {
            // 从db获取更多messages
            List<EMMessage> messages = null;
            try {
                // Each page holds up to 20 messages older than the oldest one shown, adapter
                // position 0. Single chats and group chats use different loaders.
                if (listener.activity.chatType == GroupchatActivity.CHATTYPE_SINGLE)
                    messages = listener.activity.conversation.loadMoreMsgFromDB(listener.activity.adapter.getMessage(0).getMsgId(), 20);
                else
                    messages = listener.activity.conversation.loadMoreGroupMsgFromDB(listener.activity.adapter.getMessage(0).getMsgId(), 20);
            } catch (Exception e1) {
                // On an exception the spinner stops and both flags stay as they are, so another
                // pull tries again.
                listener.activity.swipe.setRefreshing(false);
                return;
            }
            if (messages.size() > 0) {
                listener.activity.adapter.notifyDataSetChanged();
                // For a full page this seeks to 19, the newest of the just-loaded messages, so the
                // reader is not thrown to the very top.
                listener.activity.adapter.seekTo(messages.size() - 1);
                // A short page, such as 7 of 20, means the store is used up.
                if (messages.size() != 20)
                    listener.activity.haveMoreData = false;

            } else {
                listener.activity.haveMoreData = false;
            }
            listener.activity.isLoading = false;
        } else {
            Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
        }
        listener.activity.swipe.setRefreshing(false);
    }
}
