package cn.obterel.scard.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the fourth main tab; it passes the tapped view to clickTab.
 */
class FourthTabClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewBinder binder;
    final MainActivity activity;
    FourthTabClickListener(MainActivity$$ViewBinder binder,MainActivity activity){
        this.binder = binder;
        this.activity = activity;
    }

   @Override
   public void doClick(View view) {
        activity.clickTab(view);
    }

}
