/*
 * Wires MainActivity's layout views into its fields and listeners when bind runs, and clears those
 * fields in unbind. The view pager is looked up once, stored in viewPager and given a page-change
 * listener. Each of the four tab images gets a click listener built from this binder and the
 * target, then the same four images are looked up again and packed, in a fixed order, into
 * tabImgViews. Every lookup is required, so a missing id makes the bind fail, and the string
 * argument only labels that failure.
 */
package cn.obterel.scard.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names every member bound to this id, so a failure message lists the field
    // and both page callbacks that would be left unbound.
    view = finder.findRequiredView(source, R.id.viewpager_main, "field 'viewPager', method 'pageSelected', and method 'pageScrollStateChanged'");
    target.viewPager = finder.castView(view, R.id.viewpager_main, "field 'viewPager'");
    ((ViewPager) view).setOnPageChangeListener(new MainPageChangeListener(this, target));
    target.view = finder.findRequiredView(source, R.id.main_view, "field 'view'");
    view = finder.findRequiredView(source, R.id.img_student, "method 'clickTab'");
    view.setOnClickListener(new MainTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_school, "method 'clickTab'");
    view.setOnClickListener(new MainTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_addresslist, "method 'clickTab'");
    view.setOnClickListener(new MainTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.img_edudent, "method 'clickTab'");
    view.setOnClickListener(new MainTabClickListener(this, target));
    // The array order is student, school, addresslist, edudent, and MainActivity indexes pages and
    // icon arrays by this position, so it must match the order of tabNormalIcons and
    // tabSelectedIcons.
    target.tabImgViews = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.img_student, "field 'tabImgViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_school, "field 'tabImgViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_addresslist, "field 'tabImgViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.img_edudent, "field 'tabImgViews'")
    );
  }

  /**
   * Only the three fields are nulled; the listeners set on the views in bind are left in place.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.view = null;
    target.tabImgViews = null;
  }
}
