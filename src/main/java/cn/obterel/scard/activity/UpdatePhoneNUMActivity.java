/*
 * Screen for editing the current user's phone number. onCreate sets the title and prefills the
 * field with the phone already stored on the application's current user. The update button rejects
 * empty input with a toast, otherwise it posts the value as the "phone" parameter to the "user"
 * API endpoint. The response handler receives this activity and the entered phone number. Views
 * are bound after the layout is set and unbound in onDestroy.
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

public class UpdatePhoneNUMActivity extends Activity {

    @Bind(R.id.txt_title)
    TextView  mTitle;
  @Bind(R.id.edit_phone) EditText mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phonenum);
        // Binding runs after setContentView so the required views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        mTitle.setText("修改电话");
        // Prefills with the stored number, so pressing update without editing resends the same
        // value.
        mPhone.setText(SCardApplication.getInstance().getCurrentUser().getPhone());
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
        String phone = mPhone.getText().toString();

        // Only null or zero-length text is refused; spaces or any other characters pass to the
        // request unchanged.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
            return;
        }

        com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
        params.put("phone", phone);
        // The handler gets both the phone value and the activity, so it can use the submitted
        // number once the post completes.
        ApiClient.post("user", params, new UpdatePhoneResponseHandler(this, this, phone));
    }

}
