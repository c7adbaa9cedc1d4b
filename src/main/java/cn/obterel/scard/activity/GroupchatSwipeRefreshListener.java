/*
 * Pull-to-refresh listener that loads nothing itself. It posts the load-more task one second later
 * on a handler bound to the calling thread's looper, and that task clears the spinner.
 */
package cn.obterel.scard.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class GroupchatSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GroupchatActivity activity;

    GroupchatSwipeRefreshListener(GroupchatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new GroupchatLoadMoreRunnable(this), 1000);
    }
}
