/*
 * Screen for editing the current user's name. onCreate fills the title and prefills the field with
 * the name already stored on the application's current user. The update button checks the input
 * and posts it as the "name" parameter to the "user" API endpoint. The entered name goes to the
 * response handler along with this activity. ButterKnife binds the annotated views after the
 * layout is set and unbinds them in onDestroy.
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

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.ApiClient;

import com.fenlatix.Scard.R;

public class UpdateNameActivity extends Activity {

    @Bind(R.id.txt_title)
    TextView  mTitle;
  @Bind(R.id.edit_name) EditText mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_name);
        // Must follow setContentView, because binding looks the views up in the content view;
        // before it, the required views are missing.
        ButterKnife.bind(this);

        mTitle.setText("修改姓名");
        mName.setText(SCardApplication.getInstance().getCurrentUser().getName());
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.img_back)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_update)
    void onClickUpdate() {
        String name = mName.getText().toString();

        // TextUtils.isEmpty only rejects null or zero length, so a name of only spaces passes and
        // is sent.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("name", name);
        // The handler receives the name as well as the activity, since the request itself does not
        // hand it back.
        ApiClient.post("user", params, new UpdateNameResponseHandler(this, this, name));
    }
}
