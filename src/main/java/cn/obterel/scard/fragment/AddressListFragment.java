/*
 * Hosts an address book with four tab TextViews, a sliding indicator image and a container that
 * holds one of four sub-fragments. onCreateView inflates the layout once and binds it again on
 * each call. onActivityCreated sets the title, creates the sub-fragments and shows the first one.
 * A tab click recolors the tabs, slides the indicator under the clicked tab and replaces the
 * container's fragment with the one whose index is read from the view's tag. The tag values must
 * match the order of the fragments list.
 */
package cn.obterel.scard.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.adapter.GroupchatAdapter;
import cn.obterel.scard.meta.GroupInfoVO;

import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.List;

public class AddressListFragment extends Fragment {
	@Bind(R.id.img_back)
	ImageView mBackBtn;
	@Bind(R.id.txt_title)
	TextView mTitleText;
	@Bind(R.id.fragment_addresslist_groupchat)
	TextView mGroupchatTextView;
	@Bind(R.id.fragment_addresslist_workmete)
	TextView mWorkmeteTextView;
	@Bind(R.id.fragment_addresslist_students)
	TextView mStudentsTextView;
	@Bind(R.id.fragment_addresslist_parents)
	TextView mParentsTextView;
	@Bind(R.id.fragment_addresslist_groupchat_slide_image)
	ImageView mSlideimg;

	private GroupchatAdapter adapter = null;
	/**
	 * The indicator's current column, in quarters of the screen width. It is the start x of the
	 * next slide animation.
	 */
	private int slideIndex = 0;

	private View rootView = null;

	private ArrayList<GroupInfoVO> gropInfos = new ArrayList<GroupInfoVO>();
	/**
	 * Order is group chat 0, workmate 1, student 2, parent 3. A tab's tag is an index into this
	 * list.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();

	private Handler handler = new AddressListHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation, so it is detached from its old parent
		// before being returned again; it is bound again each time, since onDestroyView unbinds.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_addresslist, null);
		}
		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has bound the views, which initViews needs because it writes to
		// mBackBtn and mTitleText.
		initFragments();
	}

	private void initFragments() {
		initViews();
		fragments.add(new GroupchatFragment());
		fragments.add(new WorkmateFragment());
		fragments.add(new StudentAddressFragment());
		fragments.add(new ParentFragment());

		// The group chat fragment is shown first.
		showFragment(0);
	}

	private void showFragment(int index) {
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		// replace removes the fragment currently in the container and adds the chosen one.
		ft.replace(R.id.fragment_addresslist_main, fragments.get(index));
		ft.commit();
	}

	/***
	 * 设置 UI控件初始状态
	 */
	private void initViews() {
		mBackBtn.setVisibility(View.INVISIBLE);
		mTitleText.setText("通讯录");

	}

	@OnClick({ R.id.fragment_addresslist_groupchat,
			R.id.fragment_addresslist_workmete,
			R.id.fragment_addresslist_students, R.id.fragment_addresslist_parents })
	void onItemSelect(View v) {
		// The position returned follows selectTab's own list order, not the fragment order. It
		// only drives the indicator, and the tag picks the fragment.
		int postion = selectTab(v);
		moveIndicator(postion);
		int n = Integer.parseInt(v.getTag().toString());
		showFragment(n);
	}

	@SuppressLint("NewApi")
	private int selectTab(View v) {
		// List order is group chat, parents, students, workmate. moveIndicator remaps this order
		// to screen columns.
		List<TextView> lst = new ArrayList<TextView>();
		lst.add(mGroupchatTextView);
		lst.add(mParentsTextView);
		lst.add(mStudentsTextView);
		lst.add(mWorkmeteTextView);
		int n = 0;
		for (int i = 0; i < lst.size(); i++) {
			if (lst.get(i) == v) {
				lst.get(i).setTextColor(0xFFFFFFFF);
				n = i;
			} else {
				lst.get(i).setTextColor(0xFF666666);
				// Unselected tabs lose their background; the clicked tab keeps its background and
				// turns white.
				lst.get(i).setBackground(null);
			}
		}

		return n;
	}

	public void moveIndicator(int index) {
		WindowManager wm = (WindowManager) this.getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		// 得到显示屏宽度
		int screenWidth = wm.getDefaultDisplay().getWidth();

		// Swaps positions 1 and 3 to turn selectTab order into screen columns. Example: a workmate
		// click gives 3, which becomes column 1; a parents click gives 1, which becomes column 3.
		// Positions 0 and 2 stay as they are.
		if (index == 3) {
			index = 1;
		} else if (index == 1) {
			index = 3;
		}

		// Uses integer quarter widths. Example: on a 1080-wide screen moving from column 0 to
		// column 3, x goes from 0 to 810.
		TranslateAnimation animation = new TranslateAnimation(slideIndex
				* (screenWidth / 4), (screenWidth / 4) * index, 0, 0f);
		// fillAfter keeps the image at the end position. slideIndex is updated so the next slide
		// starts from there.
		animation.setFillAfter(true);
		animation.setDuration(500);
		slideIndex = index;
		mSlideimg.startAnimation(animation);
	}
}
