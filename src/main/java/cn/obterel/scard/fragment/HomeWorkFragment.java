/*
 * Shows a paged list of homework notices with an add button. The add button opens
 * NewHomeWorkActivity for a result. The PagingListView calls HomeWorkPagingListener, which is
 * built with this fragment, to fetch more. loadPage asks getUrl for page + 1 with PAGE_SIZE
 * entries, using the params from createParams, and passes the reply to HomeWorkLoadCallback. A
 * successful new-homework result resets page and rebuilds the list with a fresh adapter.
 */
package cn.obterel.scard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.NewHomeWorkActivity;
import cn.obterel.scard.adapter.HomeWorkAdaper;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.widget.PagingListView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.fenlatix.Scard.R;

public class HomeWorkFragment extends Fragment {

	/**
	 * Equals Activity.RESULT_FIRST_USER. NewHomeWorkActivity must return 1, not RESULT_OK (-1),
	 * for the list to reload.
	 */
	private static final int RESULT_SUCCESS = 1;
	public static final int REQUEST_NEW_HOMEWORK = 1;

	private static final int PAGE_SIZE = 20;
	/**
	 * Requests ask for page + 1, so 0 means the first page is fetched next.
	 */
	int page;
	HomeWorkAdaper adapter;

	@Bind(R.id.list_notifications)
	PagingListView mListView;

	@Bind(R.id.txt_title)
	TextView titleView;

	@Bind(R.id.img_back)
	View imgBack;

	@Bind(R.id.img_add)
	View imgAdd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_homework, null);
		ButterKnife.bind(this, view);
		titleView.setText("作业通知");
		imgBack.setVisibility(View.INVISIBLE);
		imgAdd.setVisibility(View.VISIBLE);
		initList();
		return view;
	}

	void initList() {

		adapter = new HomeWorkAdaper();
		// Starts with more items allowed, so the paging listener can ask for the first page.
		mListView.setHasMoreItems(true);
		mListView.setAdapter(adapter);

		mListView.setPagingableListener(new HomeWorkPagingListener(this));
		mListView.setOnScrollListener(new PauseOnScrollListener(
				SCardApplication.getImageLoader(), true, true));
	}

	final void loadPage() {
		RequestParams ps = createParams();
		// Example: with page 0 this asks for page 1 with size 20.
		ps.put("page", page + 1);
		ps.put("size", PAGE_SIZE);
		ApiClient.request(getUrl(), ps,
				new HomeWorkLoadCallback(this, getActivity()));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	protected String getUrl() {
		return "notice/homework";
	}

	protected RequestParams createParams() {
		return new RequestParams();
	}

	@OnClick(R.id.img_add)
	void onClickAdd() {
		startActivityForResult(new Intent(getActivity(),
				NewHomeWorkActivity.class), REQUEST_NEW_HOMEWORK);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_NEW_HOMEWORK && resultCode == RESULT_SUCCESS) {
			// The reset comes before initList so the fresh, empty adapter is filled again from
			// page 1.
			page=0;
			initList();
		}

	}

}
