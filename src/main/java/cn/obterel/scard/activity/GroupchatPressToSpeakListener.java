/*
 * Drives hold-to-talk voice recording on the group chat screen from touch events. A press shows
 * the recording overlay and starts recording. Moves keep the hint in step with the finger's
 * position. Lifting the finger above the button cancels the recording; lifting it anywhere else
 * stops and sends it.
 */
package cn.obterel.scard.activity;

import android.view.MotionEvent;
import android.view.View;

import com.fenlatix.Scard.R;
import com.mycompany.audio.AudioInterface;

/**
 * 按住说话：按下开始录音，松开结束并发送，手指上滑到按钮之外再松开则取消。
 */
class GroupchatPressToSpeakListener implements View.OnTouchListener {

	private final GroupchatActivity activity;

	GroupchatPressToSpeakListener(GroupchatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setPressed(true);
			activity.recordingContainer.setVisibility(View.VISIBLE);
			activity.recordingHint.setText(R.string.move_up_to_cancel);
			// Volume levels go to GroupchatVolumeCallback and the final result goes to
			// GroupchatRecordCallback, which either sends the file or shows a toast.
			AudioInterface.startRecord(true, null, new GroupchatVolumeCallback(activity), null,
					new GroupchatRecordCallback(activity));
			return true;
		case MotionEvent.ACTION_MOVE:
			// A negative y means the finger is above the view's top edge, so y = -30 shows the
			// release-to-cancel hint and y = 10 shows the move-up hint.
			activity.recordingHint.setText(event.getY() < 0 ? R.string.release_to_cancel : R.string.move_up_to_cancel);
			return true;
		case MotionEvent.ACTION_UP:
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			if (event.getY() < 0) {
				AudioInterface.cancelRecord();
			} else {
				AudioInterface.stopRecord();
			}
			return true;
		// Any other action, including ACTION_CANCEL, hides the overlay, discards the recording and
		// returns false.
		default:
			v.setPressed(false);
			activity.recordingContainer.setVisibility(View.INVISIBLE);
			AudioInterface.cancelRecord();
			return false;
		}
	}
}
