/*
 * Implements ButterKnife's ViewBinder for UpdatePwdActivity. bind looks up each view by id in the
 * source, casts it into the three annotated fields, and puts listeners on the back and update
 * buttons that receive both this binder and the target. unbind clears only the fields; the click
 * listeners stay on their views.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

/**
 * Binds UpdatePwdActivity's views and click handlers. findRequiredView fails if an id is missing
 * from the layout.
 */
public class UpdatePwdActivity$$ViewBinder<T extends UpdatePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field or method and appears in the error if the id is
    // missing or the view has another type.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.txt_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edit_new, "field 'mNew'");
    target.mNew = finder.castView(view, R.id.edit_new, "field 'mNew'");
    view = finder.findRequiredView(source, R.id.edit_confirm, "field 'mConfirm'");
    target.mConfirm = finder.castView(view, R.id.edit_confirm, "field 'mConfirm'");
    // The back and update buttons are only looked up to attach listeners, so no field keeps them.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    view.setOnClickListener(
        new UpdatePwdBackListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_update, "method 'onClickUpdate'");
    view.setOnClickListener(
        new UpdatePwdUpdateListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mNew = null;
    target.mConfirm = null;
  }
}
