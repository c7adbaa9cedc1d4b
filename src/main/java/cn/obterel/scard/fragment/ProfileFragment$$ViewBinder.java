/*
 * Wires ProfileFragment's eight view fields and its row clicks to the views in a layout. bind
 * looks up each id with findRequiredView, which fails with the quoted description when a view is
 * absent, and casts the view wherever the field is not a plain View. Eight views get their own
 * ProfileRowClickListener, matching the ids listed on onClickLayout. unbind nulls only the fields
 * and leaves those listeners set on the views.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.img_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.txt_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.txt_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.txt_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.txt_phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.txt_phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.txt_account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.txt_account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.layout_customservice, "field 'customserviceLayout' and method 'onClickLayout'");
    // customserviceLayout is both a field and a click source; it is kept as a plain View so the
    // fragment can hide it along with mLineView when there is no contact number.
    target.customserviceLayout = view;
    view.setOnClickListener(new ProfileRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.line_custom_service, "field 'mLineView'");
    target.mLineView = view;
    view = finder.findRequiredView(source, R.id.txt_score, "field 'mScoreText'");
    target.mScoreText = finder.castView(view, R.id.txt_score, "field 'mScoreText'");
    // The remaining rows are looked up only to attach the click listener; none of them is stored
    // on the target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_header, "method 'onClickLayout'");
    view.setOnClickListener(new ProfileRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_score, "method 'onClickLayout'");
    view.setOnClickListener(new ProfileRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_name, "method 'onClickLayout'");
    view.setOnClickListener(new ProfileRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_password, "method 'onClickLayout'");
    view.setOnClickListener(new ProfileRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.txt_logout, "method 'onClickLayout'");
    view.setOnClickListener(new ProfileRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_phone, "method 'onClickLayout'");
    view.setOnClickListener(new ProfileRowClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_version_update, "method 'onClickLayout'");
    view.setOnClickListener(new ProfileRowClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mAccount = null;
    target.customserviceLayout = null;
    target.mLineView = null;
    target.mScoreText = null;
  }
}
