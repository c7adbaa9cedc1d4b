/*
 * Handles the server reply to a name change. On success it shows a toast, writes the new name into
 * the application's current user, saves that user, and leaves the screen two seconds later. On
 * failure it only shows a toast.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.util.ApiResponseHandler;

import org.apache.http.Header;

//更新姓名
class UpdateNameResponseHandler extends ApiResponseHandler {

    final UpdateNameActivity activity;
    /**
     * Captured when the handler is built, so the saved name is the one given here, not whatever
     * the field holds when the reply arrives.
     */
    private final String name;

    UpdateNameResponseHandler(UpdateNameActivity activity, Context context, String name) {
        super(context);
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        Toast.makeText(activity,"姓名修改成功!",Toast.LENGTH_SHORT).show();
        // The cached user changes only after server success, so a failed request leaves the local
        // profile as it was.
        SCardApplication.getInstance().getCurrentUser().setName(name);
        SCardApplication.getInstance().saveUser(SCardApplication.getInstance().getCurrentUser());
        // The 2000 ms delay keeps the success toast visible before the back press closes the
        // screen.
        new Handler().postDelayed(new UpdateNameFinishRunnable(this), 2000);
    }

    @Override
    public void onFailure(Header[] headers, String responseString, Throwable e) {
        Toast.makeText(activity,"姓名修改失败!",Toast.LENGTH_SHORT).show();
    }
}
