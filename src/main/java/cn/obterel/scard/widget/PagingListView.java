/*
 * Extends ListView to load pages on demand. A LoadingView footer is added at creation. An internal
 * scroll listener calls onLoadMore when the last row comes into view, unless a page is already
 * loading or no more are expected. onFinishLoading clears the loading flag, keeps or removes the
 * footer and appends the page to an ItemListAdapter.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 分页列表：滚动到最后一行时请求下一页，加载时底部显示 LoadingView，没有更多时去掉它。
 */
public class PagingListView extends ListView {

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/**
	 * Set when a page is requested and cleared only by onFinishLoading, so onLoadMore runs once
	 * for each page.
	 */
	private boolean isLoading;
	/**
	 * Starts false, so nothing is requested until setHasMoreItems(true) or onFinishLoading(true,
	 * ...) is called.
	 */
	private boolean hasMoreItems;
	private OnLoadMoreListener pagingableListener;
	private OnScrollListener onScrollListener;
	private LoadingView loadingView;

	public PagingListView(Context context) {
		super(context);
		init();
	}

	public PagingListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		loadingView = new LoadingView(getContext());
		addFooterView(loadingView, null, false);
		// This goes to super because the override below only stores the listener that this one
		// forwards to.
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (onScrollListener != null) {
					onScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (onScrollListener != null) {
					onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
				// 最后一行(加载提示)可见时加载下一页
				if (!isLoading && hasMoreItems && pagingableListener != null
						&& firstVisibleItem + visibleItemCount >= totalItemCount) {
					// totalItemCount includes the footer: with 15 rows, first 10 and 6 visible
					// gives 16 >= 16, so a page is requested.
					isLoading = true;
					pagingableListener.onLoadMore();
				}
			}
		});
	}

	/** 其他滚动监听(如图片加载的暂停)与翻页并存 */
	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
	}

	public boolean hasMoreItems() {
		return hasMoreItems;
	}

	public void setHasMoreItems(boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
		if (!hasMoreItems) {
			removeFooterView(loadingView);
		} else if (getFooterViewsCount() == 0) {
			addFooterView(loadingView, null, false);
		}
	}

	public void setPagingableListener(OnLoadMoreListener listener) {
		pagingableListener = listener;
	}

	/** 一页加载完毕：items 追加到适配器(可为 null)，hasMore 决定是否继续翻页 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void onFinishLoading(boolean hasMore, List<?> items) {
		isLoading = false;
		setHasMoreItems(hasMore);
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			// With a footer, the list wraps the adapter in a HeaderViewListAdapter; the
			// ItemListAdapter inside it is the one to append to.
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (items != null && adapter instanceof ItemListAdapter) {
			((ItemListAdapter) adapter).addMoreItems(items);
		}
	}
}
