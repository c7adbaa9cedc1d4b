package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for each of the main tabs; it passes the tapped view to clickTab.
 */
class MainTabClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;
    MainTabClickListener(MainActivity$$ViewBinder binder,MainActivity activity){
        this.binder = binder;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.clickTab(view);
    }

}
