/*
 * Finds the notifications list by R.id.list_notifications, fails if it is missing, and stores it
 * on the fragment; unbind nulls it.
 */
package cn.obterel.scard.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.obterel.scard.widget.PagingListView;

import com.fenlatix.Scard.R;

public class NotificationsFragment$$ViewBinder<T extends NotificationsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_notifications, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_notifications, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
