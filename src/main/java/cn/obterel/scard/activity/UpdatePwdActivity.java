/*
 * Validates the two password entries when the update button is pressed and posts the new password
 * through ApiClient, with UpdatePwdResponseHandler receiving this activity twice to handle the
 * reply. The view fields are filled by ButterKnife in onCreate and cleared again in onDestroy.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.util.ApiClient;

import com.fenlatix.Scard.R;

/**
 * Changes the current user's login password: the new one is typed twice and posted to
 * "user/password". No password is stored locally.
 */
public class UpdatePwdActivity extends Activity {

    @Bind(R.id.txt_title)
    TextView mTitle;
    @Bind(R.id.edit_new) EditText mNew;
    @Bind(R.id.edit_confirm) EditText mConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // bind must follow setContentView because it looks ids up in the inflated layout; the
        // fields are null before it.
        ButterKnife.bind(this);

        mTitle.setText("修改密码");
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields so nothing keeps using them after destruction.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.img_back)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_update)
    void onClickUpdate() {
        String password = mNew.getText().toString();
        String confirm = mConfirm.getText().toString();

        // Checks run in order and stop at the first failure, so an empty first entry is reported
        // even if both are empty; only an exact, case-sensitive match passes, and spaces count as
        // characters.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.Password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(confirm)) {
            Toast.makeText(this, R.string.Confirm_password_cannot_be_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(confirm)) {
            Toast.makeText(this, R.string.Two_input_password, Toast.LENGTH_SHORT).show();
            return;
        }

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        // Only the new password is sent; no old password is asked for.
        params.put("password", password);
        ApiClient.post("user/password", params, new UpdatePwdResponseHandler(this, this));
    }
}
