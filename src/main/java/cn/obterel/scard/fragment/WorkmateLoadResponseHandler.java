/*
 * Handles the workmate list reply for WorkmateFragment. On success it hides WorkMateLoad. A body
 * other than "[]" is parsed into WorkMates, each LinkListVO in its array is copied into the
 * fragment's workmates list, and then message 17895697 is sent to the fragment's handler.
 * Malformed JSON is passed to onFailure, which hides the loader and shows the server's MsgVO
 * message, or a fixed text if that cannot be parsed.
 */
package cn.obterel.scard.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.meta.LinkListVO;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.WorkMates;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.apache.http.Header;

class WorkmateLoadResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final WorkmateFragment fragment;

    WorkmateLoadResponseHandler(WorkmateFragment workmatefragment) {
        super();
        fragment = workmatefragment;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s)
    {
        fragment.WorkMateLoad.setVisibility(View.GONE);
        // An empty array leaves the list untouched and sends no message.
        if(!s.equals("[]"))
        {
            try
            {
                WorkMates workmates = new Gson().fromJson(s, WorkMates.class);
                LinkListVO alinklistvo[] = workmates.getAdress();
                int j = alinklistvo.length;
                for(int k = 0; k < j; k++)
                {
                    LinkListVO linklistvo = alinklistvo[k];
                    // Each entry is copied field by field into a new LinkListVO.
                    fragment.workmates.add(new LinkListVO(linklistvo.getUsericon(), linklistvo.getName(), linklistvo.getUserobject(), linklistvo.getUserphone(), linklistvo.getUsername()));
                }

                // The message is sent only after every row has been added; WorkmateHandler maps
                // this code to loadData.
                Message message = new Message();
                message.what = 17895697;
                fragment.handler.sendMessage(message);
            }
            catch(JsonSyntaxException jsonsyntaxexception)
            {
                jsonsyntaxexception.printStackTrace();
                onFailure(i, aheader, s, jsonsyntaxexception);
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] aheader, String s, Throwable throwable)
    {
        fragment.WorkMateLoad.setVisibility(View.GONE);
        try
        {
            MsgVO msgvo = new Gson().fromJson(s, MsgVO.class);
            Toast.makeText(fragment.getActivity(), msgvo.getMsg(), Toast.LENGTH_SHORT).show();
        }
        catch(Exception exception)
        {
            Toast.makeText(fragment.getActivity(), "\u83B7\u53D6\u540C\u4E8B\u5217\u8868\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5!", Toast.LENGTH_SHORT).show();
        }
    }
}
