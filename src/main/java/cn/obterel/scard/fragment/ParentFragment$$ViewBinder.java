/*
 * Wires ParentFragment's view fields to the views in a layout and hooks up the filter click. bind
 * looks up each id with findRequiredView, which fails with the quoted field description when the
 * view is absent, then casts the view to the field's type and stores it on the target. unbind
 * reverses only the field assignments, setting all seven to null.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenlatix.Scard.R;

public class ParentFragment$$ViewBinder<T extends ParentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_layout, "field 'fLayout' and method 'filterClick'");
    target.fLayout = finder.castView(view, R.id.filter_layout, "field 'fLayout'");
    // The same view serves as fLayout and as the click source; the description names filterClick
    // as the target of this listener.
    view.setOnClickListener(new FilterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fragment_student_list, "field 'studentList'");
    target.studentList = finder.castView(view, R.id.fragment_student_list, "field 'studentList'");
    view = finder.findRequiredView(source, R.id.filter_icon, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.filter_icon, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.fragment_student_class, "field 'studentClass'");
    target.studentClass = finder.castView(view, R.id.fragment_student_class, "field 'studentClass'");
    view = finder.findRequiredView(source, R.id.fragment_student_person, "field 'studentPerson'");
    target.studentPerson = finder.castView(view, R.id.fragment_student_person, "field 'studentPerson'");
    view = finder.findRequiredView(source, R.id.fragment_student_view, "field 'filterView'");
    // filterView is a plain View field, so no cast is needed.
    target.filterView = view;
    view = finder.findRequiredView(source, R.id.fragment_student_load, "field 'loadText'");
    target.loadText = finder.castView(view, R.id.fragment_student_load, "field 'loadText'");
  }

  @Override public void unbind(T target) {
    target.fLayout = null;
    target.studentList = null;
    target.filterImg = null;
    target.studentClass = null;
    target.studentPerson = null;
    target.filterView = null;
    target.loadText = null;
  }
}
