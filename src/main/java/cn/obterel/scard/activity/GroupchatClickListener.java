package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupchatClickListener extends DebouncingOnClickListener {

	final GroupchatActivity$$ViewBinder binder;
	final GroupchatActivity activity;

	GroupchatClickListener(GroupchatActivity$$ViewBinder binder, GroupchatActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onclick(view);
	}
}
