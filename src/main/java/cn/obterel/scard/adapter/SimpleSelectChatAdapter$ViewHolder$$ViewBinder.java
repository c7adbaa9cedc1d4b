/*
 * Binds the single text view of a selection row to ViewHolder.text and clears it on unbind.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class SimpleSelectChatAdapter$ViewHolder$$ViewBinder<T extends SimpleSelectChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The quoted text names the field in the error raised when the layout lacks this id.
		view = finder.findRequiredView(source, R.id.item_simple_selecttext, "field 'text'");
		target.text = finder.castView(view, R.id.item_simple_selecttext, "field 'text'");
	}

	@Override
	public void unbind(T target) {
		target.text = null;
	}
}
