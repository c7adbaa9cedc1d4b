package cn.obterel.scard.fragment;

import cn.obterel.scard.widget.PagingListView;

/**
 * Requests the next homework page only while the list reports that more items remain.
 */
class HomeWorkPagingListener implements PagingListView.OnLoadMoreListener {
    final HomeWorkFragment fragment;

    HomeWorkPagingListener(HomeWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.mListView.hasMoreItems()) {
            fragment.loadPage();
        }
    }
}
