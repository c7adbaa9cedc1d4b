package cn.obterel.scard.fragment;

import cn.obterel.scard.widget.PagingListView;

/**
 * Requests the next notifications page only while the list reports that more items remain.
 */
class LoadMoreListener implements PagingListView.OnLoadMoreListener {
    final NotificationsFragment fragment;
    
    LoadMoreListener(NotificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Check if there is more things to load or not.
        if (fragment.mListView.hasMoreItems()) {
            // false is passed so that this load is a further page.
            this.fragment.loadPageOf(false);
        }
    }
}
