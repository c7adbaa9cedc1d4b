package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced Butter Knife binding for the add action on the homework screen.
 */
class HomeWorkAddClickListener extends DebouncingOnClickListener {
    final HomeWorkFragment$$ViewBinder binder;
    final HomeWorkFragment fragment;

    HomeWorkAddClickListener(HomeWorkFragment$$ViewBinder binder, HomeWorkFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClickAdd();
    }
}
