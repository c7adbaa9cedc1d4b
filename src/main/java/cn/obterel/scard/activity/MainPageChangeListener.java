/*
 * Forwards page events of the main pager to the main screen: a newly selected page goes to
 * pageSelected and scroll-state changes go to pageScrollStateChanged, while scroll offsets are
 * ignored.
 */
package cn.obterel.scard.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;
    MainPageChangeListener(MainActivity$$ViewBinder binder,MainActivity activity){
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        activity.pageSelected(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.pageScrollStateChanged(state);
    }

}
