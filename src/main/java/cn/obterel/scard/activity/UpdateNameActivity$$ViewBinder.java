/*
 * Connects UpdateNameActivity's annotated fields and click handlers to views in the given source.
 * bind() looks up each required view by id and casts it into the matching field. It sets a
 * listener on the back and update buttons, each built with this binder and the target. unbind()
 * only clears the two field references.
 */
package cn.obterel.scard.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class UpdateNameActivity$$ViewBinder<T extends UpdateNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView fails using the description string, which names the
    // field or method that needed it.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.txt_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.edit_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    view.setOnClickListener(
        new UpdateNameBackListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_update, "method 'onClickUpdate'");
    view.setOnClickListener(
        new UpdateNameUpdateListener(this, target)
    );
  }

  /**
   * The listeners set in bind stay on their views; only the field references are cleared here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mName = null;
  }
}
