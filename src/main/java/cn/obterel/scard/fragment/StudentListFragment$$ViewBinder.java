/*
 * Connects StudentListFragment's mChatlist to the fragment_chatlist ListView on bind and clears it
 * on unbind.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class StudentListFragment$$ViewBinder<T extends StudentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_chatlist, "field 'mChatlist'");
    target.mChatlist = finder.castView(view, R.id.fragment_chatlist, "field 'mChatlist'");
  }

  /**
   * Only the field is cleared.
   */
  @Override public void unbind(T target) {
    target.mChatlist = null;
  }
}
