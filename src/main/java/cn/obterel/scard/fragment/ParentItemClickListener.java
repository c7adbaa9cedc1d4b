/*
 * Handles a pick in ParentFragment's class list. It starts a fresh student list, closes the filter
 * popup, shows the loading text and records the chosen class. It then requests the parents for
 * that grade and class, and StudentsHandler fills the list from the reply.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.obterel.scard.meta.ItemStudentVO;
import cn.obterel.scard.util.ApiClient;

import java.util.ArrayList;

class ParentItemClickListener implements AdapterView.OnItemClickListener {
    final ParentFragment fragment;

    ParentItemClickListener(ParentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The list is replaced before the request, so StudentsHandler adds to an empty list and
        // not to the previous class's students.
        this.fragment.students = new ArrayList<ItemStudentVO>();
        this.fragment.dismissFilterPopup();
        this.fragment.loadText.setVisibility(View.VISIBLE);
        this.fragment.selectedClass = this.fragment.classes.get(position);
        com.loopj.android.http.RequestParams param = new com.loopj.android.http.RequestParams();
        param.put("grade", this.fragment.selectedGrade);
        param.put("class", this.fragment.selectedClass);
        ApiClient.request("adress/parent", param,
                new StudentsHandler(this));

    }
}
