/*
 * Fills ParentFragment's student list from the parents reply that ParentItemClickListener
 * requested, reaching the fragment through that listener. On success the header shows the selected
 * grade and class with a head count. Each StudentVO becomes an ItemStudentVO in the fragment's
 * students, and a new ParentAdapter built with the fragment's handler is set on the list. A
 * failure hides the loading text and toasts the server's MsgVO message, or a generic message when
 * the body cannot be read.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.adapter.ParentAdapter;
import cn.obterel.scard.meta.ItemStudentVO;
import cn.obterel.scard.meta.MsgVO;
import cn.obterel.scard.meta.StudentVO;
import cn.obterel.scard.meta.Students;

import com.google.gson.Gson;

import org.apache.http.Header;

class StudentsHandler extends com.loopj.android.http.TextHttpResponseHandler {
    StudentsHandler(ParentItemClickListener itemClickListener) {
        this.itemListener = itemClickListener;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String response) {
        this.itemListener.fragment.loadText.setVisibility(View.GONE);
        System.out.println(response);
        // A "[]" body is a class without parents: its header, "0人" and an empty list.
        if (!response.equals("[]")) {

            // A parse error is only printed. The adapter below is still built from whatever
            // students were added before the error.
            try {
                Gson gson = new Gson();
                Students students = gson.fromJson(response, Students.class);
                // The header is grade + "级" + class + "班", so grade 3 and class 2 read "3级2班".
                this.itemListener.fragment.studentClass.setText(
                        this.itemListener.fragment.selectedGrade + "级" + this.itemListener.fragment.selectedClass + "班");
                StudentVO[] vos = students.getAdress();
                // The head count is the length of the parsed array. If getAdress returns null,
                // reading the length throws, the catch below takes it, and no students are added.
                this.itemListener.fragment.studentPerson.setText(vos.length + "人");
                for (StudentVO s : vos) {
                    this.itemListener.fragment.students.add(
                            new ItemStudentVO(s.getPic(), s.getName(), s.getPhone(), s.getUsername()));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter is built each time, because ParentItemClickListener replaced students
            // with a new list before the request.
            this.itemListener.fragment.studentAdapter = new ParentAdapter(itemListener.fragment.students,
                    itemListener.fragment.getActivity(), itemListener.fragment.handler);
            itemListener.fragment.studentList.setAdapter(itemListener.fragment.studentAdapter);
        } else {
            itemListener.fragment.studentClass.setText(itemListener.fragment.selectedGrade + "级" + itemListener.fragment.selectedClass + "班");
            itemListener.fragment.studentPerson.setText("0人");
            itemListener.fragment.studentAdapter = new ParentAdapter(itemListener.fragment.students,
                    itemListener.fragment.getActivity(), itemListener.fragment.handler);
            itemListener.fragment.studentList.setAdapter(itemListener.fragment.studentAdapter);
        }
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String response, final Throwable error) {
        this.itemListener.fragment.loadText.setVisibility(View.GONE);
        try {
            Gson gson = new Gson();
            MsgVO msgVO = gson.fromJson(response, MsgVO.class);
            Toast.makeText(itemListener.fragment.getActivity(), msgVO.getMsg(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(itemListener.fragment.getActivity(), "获取家长列表失败,请检查网络后重试!", Toast.LENGTH_SHORT).show();
        }
    }

    final ParentItemClickListener itemListener;

}
