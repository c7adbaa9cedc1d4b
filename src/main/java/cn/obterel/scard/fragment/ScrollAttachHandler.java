/*
 * Main-thread handler for StudentAddressFragment. On message 19087651 it attaches a new
 * StudentListScrollListener to studentList; SlideGestureListener sends that code after a long
 * drag, and other codes are ignored.
 */
package cn.obterel.scard.fragment;

import android.os.Handler;
import android.os.Message;

class ScrollAttachHandler extends Handler {
    final StudentAddressFragment fragment;

    ScrollAttachHandler(StudentAddressFragment studentaddressfragment) {
        super();
        fragment = studentaddressfragment;
    }

    @Override
    public void handleMessage(Message message)
    {
        if(message.what == 19087651)
        {
            fragment.studentList.setOnScrollListener(new StudentListScrollListener(this));
        }
    }
}
