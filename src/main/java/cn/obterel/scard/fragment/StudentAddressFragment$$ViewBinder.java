/*
 * Connects StudentAddressFragment to its layout. bind looks up each required view, casts it to its
 * field type and stores it on the target, and attaches the filter bar's click listener. unbind
 * clears those fields.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class StudentAddressFragment$$ViewBinder<T extends StudentAddressFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The filter bar is both stored as a field and given the click listener, from a single lookup.
    view = finder.findRequiredView(source, R.id.filter_layout, "field 'fLayout' and method 'filterClick'");
    target.fLayout = finder.castView(view, R.id.filter_layout, "field 'fLayout'");
    view.setOnClickListener(new StudentFilterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fragment_student_list, "field 'studentList'");
    target.studentList = finder.castView(view, R.id.fragment_student_list, "field 'studentList'");
    view = finder.findRequiredView(source, R.id.filter_icon, "field 'filterImg'");
    target.filterImg = finder.castView(view, R.id.filter_icon, "field 'filterImg'");
    view = finder.findRequiredView(source, R.id.fragment_student_class, "field 'studentClass'");
    target.studentClass = finder.castView(view, R.id.fragment_student_class, "field 'studentClass'");
    view = finder.findRequiredView(source, R.id.fragment_student_person, "field 'studentPerson'");
    target.studentPerson = finder.castView(view, R.id.fragment_student_person, "field 'studentPerson'");
    view = finder.findRequiredView(source, R.id.fragment_student_view, "field 'filterView'");
    // filterView is kept as a plain View, so no cast is needed.
    target.filterView = view;
    view = finder.findRequiredView(source, R.id.fragment_student_load, "field 'loadText'");
    target.loadText = finder.castView(view, R.id.fragment_student_load, "field 'loadText'");
  }

  /**
   * Only the fields are cleared; the listener on filter_layout is left in place.
   */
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
