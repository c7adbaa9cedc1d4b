/*
 * Connects SchoolNotificationsFragment to its inflated layout. bind looks up each required view by
 * id, casts it where the field type needs it and stores it on the target. It also attaches click
 * listeners to the add button and to each of the three tab layouts. unbind clears the stored view
 * fields. bind must run before the fragment reads any of these fields.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class SchoolNotificationsFragment$$ViewBinder<T extends SchoolNotificationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    target.imgBack = view;
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClickAdd'");
    target.imgAdd = view;
    view.setOnClickListener(new AddNoticeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_school, "method 'clickTab'");
    // Each tab layout gets its own listener instance, but all three lead to the same tab handler.
    view.setOnClickListener(new NoticeTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_grade, "method 'clickTab'");
    view.setOnClickListener(new NoticeTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_class, "method 'clickTab'");
    view.setOnClickListener(new NoticeTabClickListener(this, target));
    // The array order is school, grade, class. updateTabStyles and selectedTab rely on index 0, 1
    // and 2 meaning those tabs in that order.
    target.txtTitles = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.txt_school, "field 'txtTitles'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_grade, "field 'txtTitles'"), 
        finder.<TextView>findRequiredView(source, R.id.txt_class, "field 'txtTitles'")
      );
    // The indicators use the same order as txtTitles, so index i of both arrays styles the same
    // tab.
    target.indicatorViews = ButterKnife.Finder.arrayOf(
        finder.<View>findRequiredView(source, R.id.indicator_school, "field 'indicatorViews'"), 
        finder.<View>findRequiredView(source, R.id.indicator_grade, "field 'indicatorViews'"), 
        finder.<View>findRequiredView(source, R.id.indicator_class, "field 'indicatorViews'")
      );
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.imgBack = null;
    target.imgAdd = null;
    target.txtTitles = null;
    target.indicatorViews = null;
  }
}
