/*
 * Fills a GroupMemberAdapter.ViewHolder from its row view: it looks up the icon and username views
 * by id, casts them into the holder's two fields, and clears both on unbind; a missing id makes
 * findRequiredView fail.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class GroupMemberAdapter$ViewHolder$$ViewBinder<T extends GroupMemberAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.groupinfo_icon, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.groupinfo_icon, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.groupinfo_username, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.groupinfo_username, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTextView = null;
  }
}
