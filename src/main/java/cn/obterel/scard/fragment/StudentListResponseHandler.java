/*
 * Handles the adress/student reply that ClassItemClickListener starts, and reaches
 * StudentAddressFragment through that listener. On success it hides the loading text and sets the
 * class header from selectedGrade and selectedClass. For a body other than "[]" it parses
 * Students, sets the count label and appends one ItemStudentVO per StudentVO. Either way it
 * attaches a new StudentListAdapter over the students list. On failure the body is read as a MsgVO
 * for a toast, with a fixed toast if that fails.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.adapter.StudentListAdapter;
import cn.obterel.scard.meta.ItemStudentVO;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.StudentVO;
import cn.obterel.scard.meta.Students;

import com.google.gson.Gson;

import org.apache.http.Header;

class StudentListResponseHandler extends com.loopj.android.http.TextHttpResponseHandler
{
    final ClassItemClickListener listener;


    StudentListResponseHandler(ClassItemClickListener classitemclicklistener)
    {
        super();
        listener = classitemclicklistener;
    }

    @Override
    public void onSuccess(int i, Header[] aheader, String s)
    {
        listener.fragment.loadText.setVisibility(View.GONE);
        System.out.println(s);
        // An empty array is a class without students: its header, "0人" and an empty list.
        if(!s.equals("[]"))
        {
            try
            {
                Students students = new Gson().fromJson(s, Students.class);
                // For grade 2015 and class 3, the header reads "2015级3班".
                listener.fragment.studentClass.setText((new StringBuilder()).append(listener.fragment.selectedGrade).append("级").append(listener.fragment.selectedClass).append("班").toString());
                StudentVO astudentvo[] = students.getAdress();
                // The count comes from the array length, so three entries give "3人".
                listener.fragment.studentPerson.setText((new StringBuilder()).append(astudentvo.length).append("人").toString());
                StudentVO astudentvo1[] = astudentvo;
                int j = astudentvo1.length;
                for(int k = 0; k < j; k++)
                {
                    StudentVO studentvo = astudentvo1[k];
                    // Only the picture, name and phone are carried into each row item.
                    listener.fragment.students.add(new ItemStudentVO(studentvo.getPic(), studentvo.getName(), studentvo.getPhone()));
                }

            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
            // The adapter is built after the try, so a parse error still attaches an adapter with
            // whatever rows were added; the fragment's handler is passed to the adapter.
            listener.fragment.studentListAdapter = new StudentListAdapter(listener.fragment.students, listener.fragment.getActivity(), listener.fragment.handler);
            listener.fragment.studentList.setAdapter(listener.fragment.studentListAdapter);
        } else
        {
            listener.fragment.studentClass.setText(listener.fragment.selectedGrade + "级" + listener.fragment.selectedClass + "班");
            listener.fragment.studentPerson.setText("0人");
            listener.fragment.studentListAdapter = new StudentListAdapter(listener.fragment.students, listener.fragment.getActivity(), listener.fragment.handler);
            listener.fragment.studentList.setAdapter(listener.fragment.studentListAdapter);
        }
    }

    @Override
    public void onFailure(int i, Header[] aheader, String s, Throwable throwable)
    {
        listener.fragment.loadText.setVisibility(View.GONE);
        try
        {
            // A body that is not valid MsgVO JSON, or a null result that makes getMsg throw, falls
            // through to the fixed toast.
            MsgVO msgvo = new Gson().fromJson(s, MsgVO.class);
            Toast.makeText(listener.fragment.getActivity(), msgvo.getMsg(), Toast.LENGTH_SHORT).show();
        }
        catch(Exception exception)
        {
            Toast.makeText(listener.fragment.getActivity(), "\u83B7\u53D6\u5B66\u751F\u5217\u8868,\u8BF7\u68C0\u67E5\u7F51\u7EDC\u540E\u91CD\u8BD5!", Toast.LENGTH_SHORT).show();
        }
    }
}
