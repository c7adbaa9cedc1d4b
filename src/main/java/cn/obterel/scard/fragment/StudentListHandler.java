/*
 * Main-thread handler for StudentListFragment; handleMessage only calls the base Handler, so
 * messages sent to it have no effect.
 */
package cn.obterel.scard.fragment;

import android.os.Handler;
import android.os.Message;

class StudentListHandler extends Handler {
    final StudentListFragment fragment;

    StudentListHandler(StudentListFragment studentlistfragment) {
        super();
        fragment = studentlistfragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

    }
}
