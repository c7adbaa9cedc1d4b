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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.adapter.GroupMemberAdapter;
import cn.obterel.scard.meta.GroupMemberVO;
import cn.obterel.scard.util.DialogFactory;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

public class GroupinfoActivity extends Activity {
	Dialog dialog = null;
	@Bind(R.id.img_back) ImageView mBackbtn;
	@Bind(R.id.txt_title) TextView mTitleText;
	@Bind(R.id.groupchat_userinfo_gridview) GridView mGridView;
	@Bind(R.id.groupchat_id) TextView mTextView;
	@Bind(R.id.groupinfo_clean_msg) RelativeLayout mCleanView;
	@Bind(R.id.shield_groupmsg_switch) Switch mSwitch;
	@Bind(R.id.groupinfo_leave) Button mLeaveButton;
	/**
	 * Static reference to the live screen. It is set in onCreate and cleared in onDestroy, so it
	 * is null whenever no instance exists.
	 */
	public static GroupinfoActivity instance;
	private GroupMemberAdapter adapter = null;
	private ArrayList<GroupMemberVO> members = new ArrayList<GroupMemberVO>();
	
    private Handler handler = new GroupinfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_groupinfo);
        ButterKnife.bind(this);
		initData();
	}
	
	
	private void initData(){
		initTitle();
		adapter = new GroupMemberAdapter(this,handler);
		// Fills the grid with 30 placeholder members named "用户0" to "用户29", all with the same
		// image URL.
		for (int i = 0; i < 30; i++) {
			GroupMemberVO gmb = new GroupMemberVO();
			gmb.setImageUrl("hehe");
			gmb.setUserInfo("用户"+i);
			members.add(gmb);
		}
		adapter.addAll(members);
		mGridView.setAdapter(adapter);
		mGridView.setNumColumns(4);
		mSwitch.setOnCheckedChangeListener(new ShieldSwitchListener(this));
	}

	/**
	 * 初始化Title
	 */
	private void initTitle() {
		mTitleText.setText("群的标题");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Unbinding nulls the view fields, so nothing may touch them after onDestroy.
        ButterKnife.unbind(this);
        instance = null;
	}
	

	/**
	 * groupinfo_leave is bound here too but has no case in the switch, so tapping it does nothing.
	 */
	@OnClick({R.id.img_back,R.id.groupinfo_leave,R.id.groupinfo_clean_msg})
	void onclick(View view){
	    switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.groupinfo_clean_msg:
			// The ask dialog reports back through the shared handler, which also goes to the
			// member adapter.
			dialog = DialogFactory.createAskDialog(this, handler, "确定清空此群的聊天记录吗？");
			dialog.show();
			break;
		}
	}
	
}
