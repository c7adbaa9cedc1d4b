/*
 * Binds the directory-header TextView of a linkman row to DirViewHolder.dirtext and clears the
 * field again on unbind.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class LinkmanChatAdapter$DirViewHolder$$ViewBinder<T extends LinkmanChatAdapter.DirViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted text names the target field in the error raised when the layout lacks this
		// id.
		view = finder.findRequiredView(source, R.id.item_linkmanlist_dir_text, "field 'dirtext'");
		target.dirtext = finder.castView(view, R.id.item_linkmanlist_dir_text, "field 'dirtext'");
	}

	@Override
	public void unbind(T target) {
		target.dirtext = null;
	}
}
