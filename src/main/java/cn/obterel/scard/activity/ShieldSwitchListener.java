package cn.obterel.scard.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.easemob.chat.EMGroupManager;

/**
 * The mute switch: on blocks the group's messages, off lets them through again.
 */
class ShieldSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final GroupinfoActivity activity;

	ShieldSwitchListener(GroupinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		// The chat server's calls block, so they run on a worker thread; a failure shows on the UI thread.
		new Thread() {
			public void run() {
				try {
					if (isChecked) {
						EMGroupManager.getInstance().blockGroupMessage(activity.groupId);
					} else {
						EMGroupManager.getInstance().unblockGroupMessage(activity.groupId);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// On failure the switch stays in its new position. Only the toast reports the
					// error.
					activity.runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(activity, "设置失败，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}.start();
	}
}
