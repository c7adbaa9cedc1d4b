/*
 * Finds the chat list view by R.id.fragment_chatlist, fails if it is missing, and stores it on the
 * fragment; unbind nulls it.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class GroupchatFragment$$ViewBinder<T extends GroupchatFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_chatlist, "field 'mChatlist'");
    target.mChatlist = finder.castView(view, R.id.fragment_chatlist, "field 'mChatlist'");
  }

  @Override public void unbind(T target) {
    target.mChatlist = null;
  }
}
