/*
 * Signs a user in and then loads the data the app needs after login. login posts the entered
 * credentials to the "login" endpoint, and LoginResponseHandler handles the reply. onLoginSuccess
 * starts loading user info, and onUserInfoLoaded then fetches the "im/users" list and uploads the
 * push registration id. A loading dialog that cannot be cancelled covers the requests, and the
 * last username is filled in at startup. autoLogin and runInBackground start the chat sign-in and
 * chat account creation through their own callbacks.
 */
package cn.obterel.scard.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.GroupVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.DialogFactory;
import cn.obterel.scard.util.PrefUtils;
import cn.obterel.scard.util.ScreenUtils;
import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.easemob.chat.EMChatManager;
import com.google.gson.Gson;
import com.fenlatix.Scard.R;

import java.util.ArrayList;

public class LoginActivity extends BaseUserInfoActivity {
	@Bind(R.id.txt_usrname) EditText mTxtUsrName;
	@Bind(R.id.txt_pwd) EditText mTxtPwd;
	@Bind(R.id.bg_login_top) ImageView bgLoginTop;
	@Bind(R.id.bg_login_bottom) ImageView bgLoginBottom;
	/**
	 * Copies of the entered credentials, taken when login starts.
	 */
	String username, password;
    Gson gson=new Gson();
	GroupVO[] groups;
	ArrayList<GroupVO> groupList=new ArrayList<>();
	/**
	 * Preference key for the last username; this class only reads it.
	 */
	private final  String lastLoginKey="last_login_username";
    private Dialog loadingDialog=null;

	int state = 0;
	/** 聊天账号登录失败(-1005)后重试的次数，最多 SCardApplication.retryLimit 次 */
	int chatRetries = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);

        // Created once and reused. showLoading and hideLoading only toggle this dialog, so
        // repeated calls never stack dialogs.
        loadingDialog=DialogFactory.createSimpleLoadingDialogNoCancel(this);

        adjustBackgroundHeights();
        fillLastUsername();
	}

    private void uploadRegistrationId(){
        String registrationId=JPushInterface.getRegistrationID(this);
        RequestParams rp=new RequestParams();
        rp.put("registrationId",registrationId);

        ApiClient.post("user/jpush", rp, new RegistrationIdHandler(this,this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest one when this
        // instance is reused.
        setIntent(intent);
    }

    private void fillLastUsername(){
        String lastUserName=SCardApplication.getInstance().getPreferences().getString(lastLoginKey);
        if(!TextUtils.isEmpty(lastUserName)) {
            mTxtUsrName.setText(lastUserName);
        }
    }

    private void adjustBackgroundHeights(){
        ViewGroup.LayoutParams lp=bgLoginBottom.getLayoutParams();
        // Scales the artwork to screen width using its 1242-wide design. On a 1080-px-wide screen
        // the bottom image is 1080/1242*687 ≈ 597 px and the top one ≈ 745 px.
        lp.height= (int)(ScreenUtils.getScreenWidth(this)/1242f*687f);
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        bgLoginBottom.setLayoutParams(lp);

        lp=bgLoginTop.getLayoutParams();
        lp.height= (int)(ScreenUtils.getScreenWidth(this)/1242f*857f);
        lp.width=ViewGroup.LayoutParams.MATCH_PARENT;
        bgLoginTop.setLayoutParams(lp);
    }

	@OnClick(R.id.btn_login)
	public void login(final View view) {
		// Both fields are checked for null and empty text before anything is sent. A missing
		// username is reported before a missing password.
		if(mTxtUsrName!=null&&mTxtUsrName.getText()!=null&&!TextUtils.isEmpty(mTxtUsrName.getText().toString())){
			if(mTxtPwd!=null&&mTxtPwd.getText()!=null&&!TextUtils.isEmpty(mTxtPwd.getText().toString())){
				// Nothing in this method hides the dialog again; it stays up after the request is
				// sent.
				showLoading();
                username=mTxtUsrName.getText().toString();
                password=mTxtPwd.getText().toString();

				RequestParams rp=new RequestParams();
				rp.put("name", mTxtUsrName.getText().toString());
				rp.put("password", mTxtPwd.getText().toString());

				// The response handler is given this activity twice and the tapped view.
				ApiClient.post("login", rp, new LoginResponseHandler(this,this,view));

			}else
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		}else
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ButterKnife.unbind(this);
	}

	public void autoLogin() {
        showLoading();

		String usn = PrefUtils.getString(this, "UserName", "");
		String pwd = PrefUtils.getString(this, "PassWord", "");

		if(usn==null||pwd==null)
			return;

		// Sign-in runs asynchronously, and ChatLoginCallback receives the outcome.
		EMChatManager.getInstance().login(usn, pwd, new ChatLoginCallback(this));

	}

	public void runInBackground() {
		// CreateChatAccountRunnable runs on a new plain thread, off the UI thread.
		new Thread(new CreateChatAccountRunnable(this)).start();
	}

    /** 登录成功后获取用户信息 */
    void onLoginSuccess(){
        // loadUserInfo is inherited; the flow continues in onUserInfoLoaded below once the base
        // class reports that the user info has loaded.
        loadUserInfo();
    }

    @Override
    protected void onUserInfoLoaded(){
        // Both requests are sent without waiting on each other. The user list goes first only in
        // call order.
        loadUsers();
        uploadRegistrationId();
    }

    private void loadUsers(){
        showLoading();

        RequestParams rp=new RequestParams();
        // The params are empty, so no arguments are sent with this request.
        ApiClient.get("im/users", rp, new LoadGroupsCallback(this));
    }

    public void showLoading() {
        // Does nothing when the dialog is null or already showing, so calling it twice still shows
        // one dialog.
        if (loadingDialog!=null&&!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog!=null&&loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
