/*
 * Binds a HomeWorkAdaper.ViewHolder to its homework row: nine views are looked up by id and cast
 * into the holder's fields, and the photo view also gets a click listener that forwards to the
 * holder's OnClickPhoto. unbind nulls all nine fields but leaves the click listener on the view.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenlatix.Scard.R;

public class HomeWorkAdaper$ViewHolder$$ViewBinder<T extends HomeWorkAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.txt_subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.txt_sender, "field 'sender'");
    target.sender = finder.castView(view, R.id.txt_sender, "field 'sender'");
    view = finder.findRequiredView(source, R.id.txt_student, "field 'student'");
    target.student = finder.castView(view, R.id.txt_student, "field 'student'");
    view = finder.findRequiredView(source, R.id.txt_date, "field 'date'");
    target.date = finder.castView(view, R.id.txt_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.txt_content, "field 'content'");
    target.content = finder.castView(view, R.id.txt_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.btn_receipt, "field 'receipt'");
    target.receipt = finder.castView(view, R.id.btn_receipt, "field 'receipt'");
    view = finder.findRequiredView(source, R.id.img_photo, "field 'photo' and method 'OnClickPhoto'");
    target.photo = finder.castView(view, R.id.img_photo, "field 'photo'");
    // The debouncing listener ignores a repeat click that arrives right after the first, so a
    // quick double tap reaches OnClickPhoto once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so this anonymous listener can capture it; the clicked view is passed
          // through, and OnClickPhoto uses it for its Context.
          target.OnClickPhoto(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_count, "field 'count'");
    target.count = finder.castView(view, R.id.image_count, "field 'count'");
    view = finder.findRequiredView(source, R.id.txt_classes, "field 'classes'");
    target.classes = finder.castView(view, R.id.txt_classes, "field 'classes'");
  }

  @Override public void unbind(T target) {
    target.subject = null;
    target.sender = null;
    target.student = null;
    target.date = null;
    target.content = null;
    target.receipt = null;
    target.photo = null;
    target.count = null;
    target.classes = null;
  }
}
