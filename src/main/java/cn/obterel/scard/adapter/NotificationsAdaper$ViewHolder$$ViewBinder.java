/*
 * Binds the title, sender, date, content, receipt, photo and image-count views of a notification
 * row into the ViewHolder. It also gives the photo view a click listener built with this binder
 * and the target. unbind sets each bound field back to null.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class NotificationsAdaper$ViewHolder$$ViewBinder<T extends NotificationsAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.txt_title, "field 'title'");
		target.title = finder.castView(view, R.id.txt_title, "field 'title'");
		view = finder.findRequiredView(source, R.id.txt_sender, "field 'sender'");
		target.sender = finder.castView(view, R.id.txt_sender, "field 'sender'");
		view = finder.findRequiredView(source, R.id.txt_date, "field 'date'");
		target.date = finder.castView(view, R.id.txt_date, "field 'date'");
		view = finder.findRequiredView(source, R.id.txt_content, "field 'content'");
		target.content = finder.castView(view, R.id.txt_content, "field 'content'");
		view = finder.findRequiredView(source, R.id.btn_receipt, "field 'receipt'");
		target.receipt = finder.castView(view, R.id.btn_receipt, "field 'receipt'");
		// The quoted text names both the photo field and the OnClickPhoto method tied to this
		// view; it is used in the error raised when the id is missing.
		view = finder.findRequiredView(source, R.id.img_photo, "field 'photo' and method 'OnClickPhoto'");
		target.photo = finder.castView(view, R.id.img_photo, "field 'photo'");
		// The listener is attached to the found view right away, so it is in place as soon as bind
		// returns.
		view.setOnClickListener(new PhotoClickListener(this, target));
		view = finder.findRequiredView(source, R.id.image_count, "field 'count'");
		target.count = finder.castView(view, R.id.image_count, "field 'count'");
	}

	@Override
	public void unbind(T target) {
		target.title = null;
		target.sender = null;
		target.date = null;
		target.content = null;
		target.receipt = null;
		target.photo = null;
		target.count = null;
	}
}
