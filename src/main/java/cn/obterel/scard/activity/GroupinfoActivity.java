/*
 * Displays a chat group's name, its id, a four-column grid of members and a message-blocking
 * switch, and lets the user clear the group's history or leave. The group id comes from the
 * "GroupID" extra and is looked up in the chat SDK's group manager. One Handler, a
 * GroupinfoHandler, is handed to both the member adapter and the clear-history dialog. The most
 * recently created instance is kept in a static field until its onDestroy.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.adapter.GroupMemberAdapter;
import cn.obterel.scard.meta.GroupMemberVO;
import cn.obterel.scard.util.DialogFactory;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.fenlatix.Scard.R;

import java.util.ArrayList;

public class GroupinfoActivity extends Activity {
	/**
	 * Holds the clear-history confirmation so onDestroy can dismiss it. A new dialog is assigned
	 * each time the clear row is tapped.
	 */
	Dialog dialog = null;
	@Bind(R.id.img_back) ImageView mBackbtn;
	@Bind(R.id.txt_title) TextView mTitleText;
	@Bind(R.id.groupchat_userinfo_gridview) GridView mGridView;
	@Bind(R.id.groupchat_id) TextView mTextView;
	@Bind(R.id.groupinfo_clean_msg) RelativeLayout mCleanView;
	@Bind(R.id.shield_groupmsg_switch) Switch mSwitch;
	@Bind(R.id.groupinfo_leave) Button mLeaveButton;
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is between
	 * those calls.
	 */
	public static GroupinfoActivity instance;
	/** 群 id（由群聊界面的 "GroupID" 传入） */
	String groupId;
	private GroupMemberAdapter adapter = null;
	private ArrayList<GroupMemberVO> members = new ArrayList<GroupMemberVO>();
	
    private Handler handler = new GroupinfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_groupinfo);
        // Must run after setContentView, because the views are looked up there, and before
        // initData, which uses the bound fields.
        ButterKnife.bind(this);
		initData();
	}
	
	
	private void initData(){
		groupId = getIntent().getStringExtra("GroupID");
		// initTitle and the member loop use the group directly, so the id must name a group the
		// manager already holds.
		EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
		initTitle(group);
		mTextView.setText(groupId);
		adapter = new GroupMemberAdapter(this,handler);
		// 群成员
		for (String member : group.getMembers()) {
			GroupMemberVO gmb = new GroupMemberVO();
			gmb.setUserInfo(member);
			members.add(gmb);
		}
		adapter.addAll(members);
		mGridView.setAdapter(adapter);
		mGridView.setNumColumns(4);
		mSwitch.setChecked(group.isMsgBlocked());
		// The listener is attached after setChecked, so setting the stored blocking state does not
		// fire it.
		mSwitch.setOnCheckedChangeListener(new ShieldSwitchListener(this));
	}

	/**
	 * 初始化Title
	 */
	private void initTitle(EMGroup group) {
		mTitleText.setText(group.getGroupName());
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
        ButterKnife.unbind(this);
        instance = null;
        // Dismisses a dialog that is still open so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
	}
	

	/**
	 * Leaving the group closes this screen with RESULT_OK, so the chat screen closes too.
	 */
	@OnClick({R.id.img_back,R.id.groupinfo_leave,R.id.groupinfo_clean_msg})
	void onclick(View view){
	    switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.groupinfo_clean_msg:
			// The dialog is given the shared handler; this method itself clears nothing.
			dialog = DialogFactory.createAskDialog(this, handler, "确定清空此群的聊天记录吗？");
			dialog.show();
			break;
		case R.id.groupinfo_leave:
			// The chat server's call blocks, so it runs on a worker thread and its result on the UI thread.
			new Thread() {
				public void run() {
					try {
						EMGroupManager.getInstance().exitFromGroup(groupId);
						runOnUiThread(new Runnable() {
							public void run() {
								setResult(RESULT_OK);
								finish();
							}
						});
					} catch (Exception e) {
						// On failure the screen stays open and only a toast is shown; no result is
						// set.
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(GroupinfoActivity.this, R.string.Exit_the_group_chat_failure, Toast.LENGTH_SHORT).show();
							}
						});
					}
				}
			}.start();
			break;
		}
	}
	
}
