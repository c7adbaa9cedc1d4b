/*
 * Applies the course picked in a dialog to NewHomeWorkActivity. It shows the course name, records
 * its index, preselects every class of that course, and lists their names in the class field.
 */
package cn.obterel.scard.activity;

import android.content.DialogInterface;

import cn.obterel.scard.meta.ClassVO;

class CourseSelectListener implements DialogInterface.OnClickListener {

  final NewHomeWorkActivity activity;
  final String[] names;

  CourseSelectListener(NewHomeWorkActivity activity, String[] names) {
    this.activity = activity;
    this.names = names;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // names and activity.courses must share positions, because one index reads both.
    activity.mCourse.setText(names[which]);
    activity.selectedCourse = which;
    // This local hides the names field from here on.
    StringBuilder names = new StringBuilder();
    final ClassVO[] classes = activity.courses[which].getClasses();
    // One flag per class, all set to true below; null classes give an empty array and a blank
    // class field.
    activity.classChecked = new boolean[classes == null ? 0 : classes.length];
    if (classes != null && classes.length > 0) {
      for (int i = 0; i < classes.length; i++) {
        activity.classChecked[i] = true;
        names.append(classes[i].getName());
        // Example: classes A, B, C give "A,B,C", with no trailing comma.
        if (i < classes.length - 1) {
          names.append(",");
        }
      }
    }
    activity.mClass.setText(names);
  }
}
