/*
 * Stores the grade chosen in a list dialog and shows its name on the notification screen.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

class GradeSelectListener implements DialogInterface.OnClickListener {

	final NewNotificationActivity activity;
	final String[] grades;

	GradeSelectListener(NewNotificationActivity activity, String[] grades) {
		this.activity = activity;
		this.grades = grades;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.gradeIndex = which;
		activity.mGrade.setText(grades[which]);
		// A new grade invalidates any earlier class choice, so the class index resets to -1 and
		// the class field is cleared.
		activity.classIndex = -1;
		activity.mClass.setText("");
	}
}
