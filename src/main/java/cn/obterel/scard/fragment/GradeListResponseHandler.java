/*
 * Handles the grade and class list reply for StudentAddressFragment. On success it hides the
 * loading text. A body other than "[]" is parsed into ClassesVO entries, whose grades and class
 * lists are appended to the fragment's two parallel lists, and then the grade and class adapters
 * are attached; an empty array shows a toast instead. On failure the body is read as a MsgVO and
 * its message is shown, with a fixed toast if that parsing fails.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.meta.ClassesVO;
import cn.obterel.scard.meta.MsgVO;

import com.google.gson.Gson;

import org.apache.http.Header;

class GradeListResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {
    final StudentAddressFragment fragment;

    GradeListResponseHandler(StudentAddressFragment studentaddressfragment) {
        super();
        fragment = studentaddressfragment;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s)
    {
        fragment.loadText.setVisibility(View.GONE);
        ClassesVO aclassesvo[];
        if(!s.equals("[]"))
        {
            try
            {
                aclassesvo = new Gson().fromJson(s, ClassesVO[].class);
                for(int j = 0; j < aclassesvo.length; j++)
                {
                    // gradeNames and classesByGrade grow together, so index j in one list matches
                    // index j in the other.
                    fragment.gradeNames.add(aclassesvo[j].getGrade());
                    fragment.classesByGrade.add(aclassesvo[j].getClasses());
                }

            }
            catch(Exception exception) { }
            // The adapters are attached even when parsing threw, and they then show whatever
            // entries were added before the error.
            fragment.filterList.setAdapter(fragment.gradeAdapter);
            fragment.classFilterList.setDividerHeight(0);
            fragment.classFilterList.setAdapter(fragment.classAdapter);
        } else
        {
            Toast.makeText(fragment.getActivity(), "\u83B7\u53D6\u5217\u8868\u4E3A\u7A7A,\u8BF7\u68C0\u67E5\u6743\u9650\u540E\u91CD\u8BD5!", Toast.LENGTH_SHORT).show();
        }
        System.out.println(s);
    }

    @Override
    public void onFailure(int i, Header[] aheader, String s, Throwable throwable)
    {
        fragment.loadText.setVisibility(View.GONE);
        try
        {
            MsgVO msgvo = new Gson().fromJson(s, MsgVO.class);
            Toast.makeText(fragment.getActivity(), msgvo.getMsg(), Toast.LENGTH_SHORT).show();
        }
        catch(Exception exception)
        {
            Toast.makeText(fragment.getActivity(), "\u83B7\u53D6\u5217\u8868\u5931\u8D25,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5!", Toast.LENGTH_SHORT).show();
        }
    }
}
