/*
 * Butter Knife binder for NewNotificationActivity. bind finds each required view by id in the
 * source, casts it into the matching target field, and attaches click listeners that forward to
 * the activity's annotated methods. The grade and class rows are stored as fields and also get
 * click listeners. unbind nulls every field that bind set. The description strings are used only
 * in the error raised when a required view is missing.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class NewNotificationActivity$$ViewBinder<T extends NewNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button gets only a listener, not a field.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    view.setOnClickListener(new NoticeBackClick(this, target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.edit_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.edit_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.edit_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.txt_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.txt_type, "field 'mType'");
    view = finder.findRequiredView(source, R.id.txt_grade, "field 'mGrade'");
    target.mGrade = finder.castView(view, R.id.txt_grade, "field 'mGrade'");
    view = finder.findRequiredView(source, R.id.txt_class, "field 'mClass'");
    target.mClass = finder.castView(view, R.id.txt_class, "field 'mClass'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");
    // txt_send is kept as a plain View without a cast, and it also gets the listener for
    // onClickAdd.
    view = finder.findRequiredView(source, R.id.txt_send, "field 'mSend' and method 'onClickAdd'");
    target.mSend = view;
    view.setOnClickListener(new NoticeAddClick(this, target));
    // The type, grade and class rows each get their own NoticeLayoutClick. onClickLayout tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_type, "method 'onClickLayout'");
    view.setOnClickListener(new NoticeLayoutClick(this, target));
    view = finder.findRequiredView(source, R.id.layout_grade, "field 'mGradeView' and method 'onClickLayout'");
    // The grade row is kept as a View field in addition to being clickable.
    target.mGradeView = view;
    view.setOnClickListener(new NoticeLayoutClick(this, target));
    view = finder.findRequiredView(source, R.id.layout_class, "field 'mClassView' and method 'onClickLayout'");
    // The class row is likewise kept as a View field in addition to its listener.
    target.mClassView = view;
    view.setOnClickListener(new NoticeLayoutClick(this, target));
  }

  /**
   * All ten fields from bind are nulled here. The listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.mTitle = null;
    target.mContent = null;
    target.mType = null;
    target.mGrade = null;
    target.mClass = null;
    target.gridView = null;
    target.mSend = null;
    target.mGradeView = null;
    target.mClassView = null;
  }
}
