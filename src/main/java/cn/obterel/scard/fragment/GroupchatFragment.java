/*
 * Lists group chats. On the first view creation it reads groups from the application's group data
 * and builds one entry per group that the chat SDK knows. Each entry holds head image urls, name,
 * id, and the last message digest and time. The entries are sorted, the handler is signalled, and
 * an "im/users" request is sent. Later calls to onCreateView only detach the kept root view and
 * return it, so the list is loaded once per fragment instance.
 */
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
import cn.obterel.scard.meta.GroupInfoVO;
import cn.obterel.scard.meta.GroupVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.ChatUtils;
import cn.obterel.scard.util.GroupInfoComparator;

import com.loopj.android.http.RequestParams;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.text.SimpleDateFormat;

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

	ArrayList<GroupInfoVO> gropInfos = new ArrayList<GroupInfoVO>();
	ArrayList<GroupVO> groupVOs = new ArrayList<GroupVO>();

	Handler handler = new GroupchatHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The root view is reused, so it is detached from its previous parent before it is
		// returned again.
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
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/***
	 * @Description: 加载所有分组数据
	 */
	private void loadGroups() {

		GroupVO[] groups = SCardApplication.getInstance().getGroupData()
				.getGroupsWithHeads();

		// The adapter is attached to the list before buildGroupList fills gropInfos. The handler
		// is the one buildGroupList signals once the list is ready.
		adapter = new GroupchatAdapter(getActivity(), handler);
		adapter.addAll(gropInfos);
		mChatlist.setAdapter(adapter);
		buildGroupList(groups);
		loadUsers();
	}

	/***
	 * 根据分组数据加载所有群头像。
	 */
	void buildGroupList(GroupVO[] groups) {
		// Cleared so that a rebuild replaces the entries instead of appending duplicates.
		gropInfos.clear();
		for (int i = 0; i < groups.length; i++) {
			EMGroup group = EMGroupManager.getInstance().getGroup(
					groups[i].getGroup());
			
			// Groups the chat SDK's group manager does not return are skipped, so gropInfos can be
			// shorter than groups.
			if (group != null) {
				GroupInfoVO info = new GroupInfoVO(groups[i].getHeadimgurls(), group
						.getGroupName(), group.getGroupId());
				// 最后一条消息及其时间
				EMMessage last = EMChatManager.getInstance().getConversation(group.getGroupId()).getLastMessage();
				// When a group has no messages, its notification and time stay unset.
				if (last != null) {
					info.setNotification(ChatUtils.getMessageDigest(last, getActivity()));
					// The message time in milliseconds is formatted to minute precision as
					// year-month-day hour:minute.
					info.setLastTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(last.getMsgTime())));
				}
				gropInfos.add(info);
			}
		}

		// Sorted with GroupInfoComparator before the handler is told the list is ready.
		Collections.sort(gropInfos, new GroupInfoComparator());

		handler.sendEmptyMessage(305210147);
	}

	/***
	 * @Description: 加载用户数据。
	 */
	private void loadUsers() {

		// Sends no parameters; the response goes to GroupInfoResponseHandler, which is built with
		// this fragment.
		RequestParams ps = new RequestParams();
		ApiClient.request("im/users", ps,
				new GroupInfoResponseHandler(this));
	}
}
