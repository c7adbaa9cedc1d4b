/*
 * Looks up the avatar, name, role, phone and message-button views of a linkman row and stores them
 * in the ViewHolder fields. unbind sets every field back to null.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class LinkmanChatAdapter$ViewHolder$$ViewBinder<T extends LinkmanChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.linkman_list_usericon, "field 'icon'");
		target.icon = finder.castView(view, R.id.linkman_list_usericon, "field 'icon'");
		view = finder.findRequiredView(source, R.id.linkman_list_username, "field 'username'");
		target.username = finder.castView(view, R.id.linkman_list_username, "field 'username'");
		view = finder.findRequiredView(source, R.id.linkman_list_userobject, "field 'userobject'");
		target.userobject = finder.castView(view, R.id.linkman_list_userobject, "field 'userobject'");
		view = finder.findRequiredView(source, R.id.linkman_list_userphone, "field 'userphone'");
		target.userphone = finder.castView(view, R.id.linkman_list_userphone, "field 'userphone'");
		// The message button sits under an id named for a fragment, but it belongs to the row
		// layout passed in as source.
		view = finder.findRequiredView(source, R.id.fragment_work_message, "field 'msg'");
		target.msg = finder.castView(view, R.id.fragment_work_message, "field 'msg'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the holder's references to the row's views.
		target.icon = null;
		target.username = null;
		target.userobject = null;
		target.userphone = null;
		target.msg = null;
	}
}
