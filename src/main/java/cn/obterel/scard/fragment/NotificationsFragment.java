/*
 * Shows a paged list of school notices. The PagingListView's LoadMoreListener asks for more, and
 * replies go to NotificationsHandler. Both are built with this fragment. loadPageOf(false)
 * requests the next page, and refresh() empties the list and starts again from page 1. Subclasses
 * can change the endpoint and base parameters through getUrl and createParams.
 */
package cn.obterel.scard.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.NotificationsAdaper;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.widget.PagingListView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenlatix.Scard.R;

public class NotificationsFragment extends Fragment {
	private static final int PAGE_SIZE = 20;

	@Bind(R.id.list_notifications)
	PagingListView mListView;

	/**
	 * The request asks for page + 1, so 0 means page 1 comes next.
	 */
	protected int page;

	NotificationsAdaper adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notifications, null);
		ButterKnife.bind(this, view);
		adapter = new NotificationsAdaper();
		mListView.setAdapter(adapter);
		mListView.setHasMoreItems(true);
		mListView.setPagingableListener(new LoadMoreListener(this));
		mListView.setOnScrollListener(new PauseOnScrollListener(
				SCardApplication.getImageLoader(), true, true));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	protected String getUrl() {
		return "notice/school";
	}

	protected RequestParams createParams() {
		return new RequestParams();
	}

	/**
	 * On refresh the adapter is emptied first and page restarts, so the next request is page 1.
	 */
	void loadPageOf(boolean refresh) {
		if (refresh) {
			adapter.clear();
			page = 0;
		}
		RequestParams ps = createParams();
		// Example: after a refresh page is 0, so this requests page 1 with size 20.
		ps.put("page", page + 1);
		ps.put("size", PAGE_SIZE);
		ApiClient.request(getUrl(), ps,
				new NotificationsHandler(this, getActivity()));
	}

	public void refresh() {
		loadPageOf(true);
	}

}
