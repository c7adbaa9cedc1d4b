/*
 * Stores the notice type chosen in a list dialog, shows its label, and sets which target pickers
 * are visible for that type.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;
import android.view.View;

class NoticeTypeSelectListener implements DialogInterface.OnClickListener {

	final NewNotificationActivity activity;

	NoticeTypeSelectListener(NewNotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.typeIndex = which;
		activity.mType.setText(activity.noticeTypes[which]);
		// The school-level type hides both the grade and class pickers, the grade-level type shows
		// only the grade picker, and the class-level type shows both; a label matching none of the
		// three leaves visibility as it was.
		if ("学校通知".equals(activity.noticeTypes[activity.typeIndex])) {
			activity.mGradeView.setVisibility(View.GONE);
			activity.mClassView.setVisibility(View.GONE);
		} else if ("年级通知".equals(activity.noticeTypes[activity.typeIndex])) {
			activity.mGradeView.setVisibility(View.VISIBLE);
			activity.mClassView.setVisibility(View.GONE);
		} else if ("班级通知".equals(activity.noticeTypes[activity.typeIndex])) {
			activity.mGradeView.setVisibility(View.VISIBLE);
			activity.mClassView.setVisibility(View.VISIBLE);
		}
	}
}
