/*
 * Forwards clicks on the group chat title to the activity's onTitleClick; the ButterKnife
 * debouncing base class drops further clicks that arrive in quick succession.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupchatTitleClickListener extends DebouncingOnClickListener {

	final GroupchatActivity$$ViewBinder binder;
	final GroupchatActivity activity;

	GroupchatTitleClickListener(GroupchatActivity$$ViewBinder binder, GroupchatActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onTitleClick(view);
	}
}
