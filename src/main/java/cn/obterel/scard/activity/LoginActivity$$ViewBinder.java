/*
 * Binds LoginActivity's username, password and two background image fields from its layout, and
 * attaches a listener object to the login button. The button is looked up but not stored, because
 * only its click is bound. unbind therefore clears just the four fields.
 */
package cn.obterel.scard.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_usrname, "field 'mTxtUsrName'");
    target.mTxtUsrName = (EditText) finder.castView(view, R.id.txt_usrname, "field 'mTxtUsrName'");
    view = finder.findRequiredView(source, R.id.txt_pwd, "field 'mTxtPwd'");
    target.mTxtPwd = (EditText) finder.castView(view, R.id.txt_pwd, "field 'mTxtPwd'");
    view = finder.findRequiredView(source, R.id.bg_login_top, "field 'bgLoginTop'");
    target.bgLoginTop = (ImageView) finder.castView(view, R.id.bg_login_top, "field 'bgLoginTop'");
    view = finder.findRequiredView(source, R.id.bg_login_bottom, "field 'bgLoginBottom'");
    target.bgLoginBottom = (ImageView) finder.castView(view, R.id.bg_login_bottom, "field 'bgLoginBottom'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(new LoginClickListener(this,target));
  }

  @Override public void unbind(T target) {
    target.mTxtUsrName = null;
    target.mTxtPwd = null;
    target.bgLoginTop = null;
    target.bgLoginBottom = null;
  }
}
