/*
 * Butter Knife binder for NewHomeWorkActivity. bind finds each required view by id in the source,
 * casts it into the matching target field, and attaches click listeners that forward to the
 * activity's annotated methods. unbind clears the fields again. The description strings are used
 * only in the error that is raised when a required view is missing.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class NewHomeWorkActivity$$ViewBinder<T extends NewHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button gets only a listener, not a field.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    view.setOnClickListener(new HomeWorkBackClick(this, target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.txt_course, "field 'mCourse'");
    target.mCourse = finder.castView(view, R.id.txt_course, "field 'mCourse'");
    view = finder.findRequiredView(source, R.id.txt_class, "field 'mClass'");
    target.mClass = finder.castView(view, R.id.txt_class, "field 'mClass'");
    view = finder.findRequiredView(source, R.id.edit_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.edit_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.homework_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.homework_gridview, "field 'gridView'");
    // txt_send is stored as a plain View, so it needs no cast, and it also gets the listener for
    // onClickAdd.
    view = finder.findRequiredView(source, R.id.txt_send, "field 'mSend' and method 'onClickAdd'");
    target.mSend = view;
    view.setOnClickListener(new HomeWorkAddClick(this, target));
    // Both the course row and the class row get their own HomeWorkLayoutClick. onClickLayout tells
    // them apart by view id.
    view = finder.findRequiredView(source, R.id.layout_course, "method 'onClickLayout'");
    view.setOnClickListener(new HomeWorkLayoutClick(this, target));
    view = finder.findRequiredView(source, R.id.layout_class, "method 'onClickLayout'");
    view.setOnClickListener(new HomeWorkLayoutClick(this, target));
  }

  /**
   * Only the bound fields are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.mCourse = null;
    target.mClass = null;
    target.mContent = null;
    target.gridView = null;
    target.mSend = null;
  }
}
