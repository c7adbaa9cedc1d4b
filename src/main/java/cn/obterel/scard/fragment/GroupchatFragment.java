package cn.obterel.scard.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.adapter.GroupchatAdapter;
import cn.obterel.scard.meta.GropInfoVO;
import cn.obterel.scard.meta.GroupListVO;
import cn.obterel.scard.meta.GroupVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.GroupInfoComparator;

import com.a.a.a.ap;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.Collections;

/***
 * @ClassName: GroupchatFragment
 * @Description: 群聊Fragment
 * 
 */
public class GroupchatFragment extends Fragment {

	@Bind(R.id.fragment_chatlist)
	ListView mChatlist;

	GroupVO[] groups;
	GroupchatAdapter adapter = null;
	private View rootView = null;

	ArrayList<GropInfoVO> gropInfos = new ArrayList<GropInfoVO>();
	ArrayList<GroupVO> groupVOs = new ArrayList<GroupVO>();

	Handler handler = new GroupchatHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Same reuse pattern as the parent: the list is built and loaded only on first inflation,
		// not on later view recreation.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_groupchat, null);
			ButterKnife.bind(this, rootView);
			loadGroups();
		}

		
		return rootView;
	}

	@Override
	public void j() {
		super.j();
		ButterKnife.unbind(this);
	}

	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);
	}

	/***
	 * @Description: 加载所有分组数据
	 */
	private void loadGroups() {

		GroupListVO[] groups = SCardApplication.getInstance().getGroupData()
				.getGroupsWithHeads();

		// The adapter is set with the list as it is before groups are built; the handler message
		// afterwards triggers the refresh.
		adapter = new GroupchatAdapter(q(), handler);
		adapter.addAll(gropInfos);
		mChatlist.setAdapter(adapter);
		buildGroupList(groups);
		loadUsers();
	}

	/***
	 * 根据分组数据加载所有群头像。
	 */
	private void buildGroupList(GroupListVO[] groups) {
		for (int i = 0; i < groups.length; i++) {
			EMGroup group = EMGroupManager.getInstance().getGroup(
					groups[i].getGroup());
			
			// Groups unknown to the chat SDK's local group manager are skipped rather than shown
			// with missing data.
			if (group != null) {
				gropInfos.add(new GropInfoVO(groups[i].getHeadimgurls(), group
						.getGroupName(), group.getGroupId()));
			}
		}

		// Sorted before the handler is notified so the list is displayed already ordered.
		Collections.sort(gropInfos, new GroupInfoComparator());

		handler.sendEmptyMessage(305210147);
	}

	/***
	 * @Description: 加载用户数据。
	 */
	private void loadUsers() {

		ap ps = new ap();
		// User data is fetched from the server after local groups are shown; the response handler
		// receives this fragment.
		ApiClient.request("im/users", ps,
				new GroupInfoResponseHandler(this));
	}
}
