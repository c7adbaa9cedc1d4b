/*
 * Binds WorkmateFragment's views through ButterKnife. Each of the three fields is found by id and
 * cast to its declared type; findRequiredView fails with the quoted field name when a view is
 * absent. The cancel_edit view gets a WorkmateClickListener that calls the fragment's click
 * method. unbind nulls the three fields but leaves the click listener on its view.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obterel.scard.widget.IndexableListView;

import com.fenlatix.Scard.R;

public class WorkmateFragment$$ViewBinder<T extends WorkmateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_workmatelist, "field 'mWorkmatelist'");
    target.mWorkmatelist = finder.castView(view, R.id.fragment_workmatelist, "field 'mWorkmatelist'");
    view = finder.findRequiredView(source, R.id.fragment_workmate_hint_img, "field 'mHintimg'");
    target.mHintimg = finder.castView(view, R.id.fragment_workmate_hint_img, "field 'mHintimg'");
    view = finder.findRequiredView(source, R.id.fragment_workmate_load, "field 'WorkMateLoad'");
    target.WorkMateLoad = finder.castView(view, R.id.fragment_workmate_load, "field 'WorkMateLoad'");
    view = finder.findRequiredView(source, R.id.cancel_edit, "method 'click'");
    view.setOnClickListener(
      new WorkmateClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mWorkmatelist = null;
    target.mHintimg = null;
    target.WorkMateLoad = null;
  }
}
