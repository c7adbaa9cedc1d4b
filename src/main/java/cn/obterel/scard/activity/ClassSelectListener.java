/*
 * Records which class the user picked in a list dialog by storing the clicked index on the
 * activity and showing that class's name.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

import cn.obterel.scard.meta.ClassVO;

class ClassSelectListener implements DialogInterface.OnClickListener {

	final NewNotificationActivity activity;
	final ClassVO[] classes;

	ClassSelectListener(NewNotificationActivity activity, ClassVO[] classes) {
		this.activity = activity;
		this.classes = classes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog's 'which' is used as a position in classes, so the array must list classes in
		// the same order as the dialog items.
		activity.classIndex = which;
		activity.mClass.setText(classes[which].getName());
	}
}
