/*
 * Shows a confirm dialog on long-press through DateFormatUtil.showDialog with this object as its
 * callback; confirming passes the stored sender name to GroupchatActivity.addUserToBlacklist.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.view.View;

import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.util.AlertDialogHelper;
import cn.obterel.scard.util.DateFormatUtil;

import com.fenlatix.Scard.R;

/**
 * Long-press on a received message's avatar: asks, then moves its sender into the blacklist.
 */
class BlacklistLongClickListener implements View.OnLongClickListener, AlertDialogHelper.DialogCallback {

	final Activity activity;
	final String username;

	BlacklistLongClickListener(Activity activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	@Override
	public boolean onLongClick(View v) {
		DateFormatUtil.showDialog(activity, activity.getString(R.string.alert),
				activity.getString(R.string.Move_into_the_blacklist_new), activity.getString(R.string.ok),
				activity.getString(R.string.cancel), this);
		// Returning true consumes the long-press so no ordinary click follows it.
		return true;
	}

	/**
	 * The cast requires the stored activity to be a GroupchatActivity; any other activity throws
	 * ClassCastException on confirm.
	 */
	@Override
	public void onConfirm() {
		((GroupchatActivity) activity).addUserToBlacklist(username);
	}
}
