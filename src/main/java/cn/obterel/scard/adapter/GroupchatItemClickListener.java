package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.meta.GroupInfoVO;

/**
 * A tap on a group row asks the list's handler (what 1) to open that group's chat.
 */
class GroupchatItemClickListener implements View.OnClickListener {

	final GroupchatAdapter adapter;
	final GroupInfoVO group;

	GroupchatItemClickListener(GroupchatAdapter adapter, GroupInfoVO group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public void onClick(View v) {
		// obj carries the group. The adapter's handler receives it as what 1.
		adapter.handler.obtainMessage(1, group).sendToTarget();
	}
}
