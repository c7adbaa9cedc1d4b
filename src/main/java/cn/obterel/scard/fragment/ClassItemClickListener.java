/*
 * Reacts to a tap on a class row in StudentAddressFragment's filter. It resets the student list,
 * closes the filter, shows the loading text and requests adress/student for the selected grade and
 * class, and StudentListResponseHandler fills the list from the reply.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.obterel.scard.util.ApiClient;

import java.util.ArrayList;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final StudentAddressFragment fragment;

    ClassItemClickListener(StudentAddressFragment studentaddressfragment) {
        fragment = studentaddressfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // A fresh list is made here because the reply handler appends to it, so rows from the
        // previous class are not kept.
        fragment.students = new ArrayList();
        fragment.hideFilter();
        fragment.loadText.setVisibility(View.VISIBLE);
        fragment.selectedClass = fragment.classNames.get(i);
        com.loopj.android.http.RequestParams requestparams = new com.loopj.android.http.RequestParams();
        requestparams.put("grade", fragment.selectedGrade);
        requestparams.put("class", fragment.selectedClass);
        ApiClient.get("adress/student", requestparams, new StudentListResponseHandler(this));
    }
}
