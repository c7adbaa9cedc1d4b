package cn.obterel.scard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenlatix.Scard.R;

/**
 * Binder for the homework ViewHolder; besides binding the views, it wires the photo click through
 * a debouncing listener.
 */
public class HomeWorkAdaper$ViewHolder$$ViewBinder<T extends HomeWorkAdaper.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.txt_subject, "field 'subject'");
    target.subject = (TextView) finder.castView(view, R.id.txt_subject, "field 'subject'");
    view = (View) finder.findRequiredView(source, R.id.txt_sender, "field 'sender'");
    target.sender = (TextView) finder.castView(view, R.id.txt_sender, "field 'sender'");
    view = (View) finder.findRequiredView(source, R.id.txt_student, "field 'student'");
    target.student = (TextView) finder.castView(view, R.id.txt_student, "field 'student'");
    view = (View) finder.findRequiredView(source, R.id.txt_date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.txt_date, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.txt_content, "field 'content'");
    target.content = (TextView) finder.castView(view, R.id.txt_content, "field 'content'");
    view = (View) finder.findRequiredView(source, R.id.btn_receipt, "field 'receipt'");
    target.receipt = (TextView) finder.castView(view, R.id.btn_receipt, "field 'receipt'");
    // The photo view serves both as a bound field and as the target for the OnClickPhoto handler.
    view = (View) finder.findRequiredView(source, R.id.img_photo, "field 'photo' and method 'OnClickPhoto'");
    target.photo = (ImageView) finder.castView(view, R.id.img_photo, "field 'photo'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open the
    // viewer twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClickPhoto(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.image_count, "field 'count'");
    target.count = (TextView) finder.castView(view, R.id.image_count, "field 'count'");
    view = (View) finder.findRequiredView(source, R.id.txt_classes, "field 'classes'");
    target.classes = (TextView) finder.castView(view, R.id.txt_classes, "field 'classes'");
  }

  /**
   * Unbind clears the fields but leaves the click listener attached to the photo view.
   */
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
