/*
 * Binds HomeWorkFragment's list view, title, back and add views by id, failing if any is missing.
 * The add view also gets a click listener tied to onClickAdd. unbind nulls all four fields.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.obterel.scard.widget.PagingListView;

import com.fenlatix.Scard.R;

public class HomeWorkFragment$$ViewBinder<T extends HomeWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_notifications, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_notifications, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.txt_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
    // imgBack and imgAdd are declared as plain View, so the found view is stored without a cast.
    target.imgBack = view;
    view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClickAdd'");
    target.imgAdd = view;
    // The description names onClickAdd as the handler this listener is built for.
    view.setOnClickListener(new HomeWorkAddClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.titleView = null;
    target.imgBack = null;
    target.imgAdd = null;
  }
}
