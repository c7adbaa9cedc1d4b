/*
 * Fills ParentFragment's grade and class lists from the class list reply. On success the loading
 * text is hidden, each ClassesVO adds its grade to grades and its classes to classMembers, and
 * both list views get their adapters. An exact "[]" body shows a toast saying the list is empty
 * instead. A failure shows the server's message when the body parses as MsgVO, and a network-error
 * toast otherwise.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.Toast;

import cn.obterel.scard.meta.ClassesVO;
import cn.obterel.scard.meta.MsgVO;

import com.google.gson.Gson;

import org.apache.http.Header;

class ParentClassesHandler extends com.loopj.android.http.TextHttpResponseHandler {
    ParentClassesHandler(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, final String response) {
        this.fragment.loadText.setVisibility(View.GONE);
        // The match is on the exact text "[]"; any other body, even an empty array with spaces,
        // goes through parsing.
        if (!response.equals("[]")) {
            // If parsing fails partway, the entries added before the failure are kept, and the
            // failure is told as for a failed request.
            try {
                Gson gson = new Gson();
                ClassesVO[] classes = gson.fromJson(response, ClassesVO[].class);
                for (int i = 0; i < classes.length; i++) {
                    // grades and classMembers are appended in step, so entry i of one belongs with
                    // entry i of the other.
                    this.fragment.grades.add(classes[i].getGrade());
                    this.fragment.classMembers.add(classes[i].getClasses());
                }
            } catch (Exception execption) {
                onFailure(statusCode, headers, response, execption);
            }

            this.fragment.gradeList.setAdapter(this.fragment.gradeAdapter);

            this.fragment.classList.setDividerHeight(0);
            this.fragment.classList.setAdapter(this.fragment.classAdapter);
        } else {
            Toast.makeText(this.fragment.getActivity(), "获取列表为空,请检查权限后重试!", Toast.LENGTH_SHORT).show();
        }
        System.out.println(response);
    }

    @Override
    public void onFailure(final int statusCode, final Header[] headers, final String response, final Throwable error) {
        this.fragment.loadText.setVisibility(View.GONE);
        try {
            Gson gson = new Gson();
            // For a null body Gson returns null, and getMsg then throws. A body that is not JSON
            // throws here. Both cases end in the generic toast.
            MsgVO msgVO = gson.fromJson(response, MsgVO.class);
            Toast.makeText(this.fragment.getActivity(), msgVO.getMsg(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this.fragment.getActivity(), "获取列表失败,请检查网络后重试!", Toast.LENGTH_SHORT).show();
        }
    }

    final ParentFragment fragment;
}
