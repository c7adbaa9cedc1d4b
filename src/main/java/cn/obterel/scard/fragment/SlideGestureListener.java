/*
 * Turns touch events forwarded through MainActivity.TouchListener into vertical drags of
 * StudentAddressFragment's fLayout. A down event records downY, and each move sets the layout's
 * top margin to the distance moved. Past thresholds that depend on currentState, a move either
 * calls refreshProfileFragment with hostTab and asks the fragment's handler to attach the scroll
 * listener, or calls selectTab and fixes the margin at 150. Other actions are ignored.
 */
package cn.obterel.scard.fragment;

import android.os.Message;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.obterel.scard.activity.MainActivity;
import cn.obterel.scard.util.LogUtil;

class SlideGestureListener implements MainActivity.TouchListener {
    final StudentAddressFragment fragment;

    SlideGestureListener(StudentAddressFragment studentaddressfragment) {
        fragment = studentaddressfragment;
    }

    @Override
    public void onTouch(MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        // ACTION_DOWN: the start Y is kept in downY.
        case MotionEvent.ACTION_DOWN:
            fragment.downY = (int)motionevent.getY();
            LogUtil.log("downY-->" + fragment.downY);
            break;

        // ACTION_MOVE: deltaY becomes the distance moved. From a start of 400 to a
        // current 250, it is -150.
        case MotionEvent.ACTION_MOVE:
            // Logs filterLayoutHeight, the threshold this move is compared against.
            LogUtil.log((new StringBuilder()).append("").append(fragment.filterLayoutHeight).toString());
            fragment.deltaY = (int)(motionevent.getY() - fragment.downY);
            LogUtil.log("deltaY-->" + fragment.deltaY);
            LinearLayout.LayoutParams layoutparams;
            // In state 0, a drag further up than the filter's height snaps the layout to a -150
            // margin and switches screens.
            if(fragment.deltaY < -fragment.filterLayoutHeight && fragment.currentState == 0)
            {
                layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutparams.setMargins(0, -150, 0, 0);
                fragment.fLayout.setLayoutParams(layoutparams);
                ((MainActivity)fragment.getActivity()).refreshProfileFragment(fragment.hostTab);
                Message message = new Message();
                message.what = 19087651;
                fragment.handler.sendMessage(message);
            } else
            {
                // In any other case the top margin follows the finger: a deltaY of -80 moves the
                // layout up 80 pixels.
                LinearLayout.LayoutParams layoutparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutparams1.setMargins(0, fragment.deltaY, 0, 0);
                fragment.fLayout.setLayoutParams(layoutparams1);
            }
            // This check runs after the first branch, so in state 1 a move of at most
            // filterLayoutHeight overrides the margin just set with 150. For example, a height of
            // 200 and a deltaY of 50 end with a margin of 150.
            if(fragment.deltaY <= fragment.filterLayoutHeight && fragment.currentState == 1)
            {
                ((MainActivity)fragment.getActivity()).selectTab(fragment.hostTab);
                LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutparams2.setMargins(0, 150, 0, 0);
                fragment.fLayout.setLayoutParams(layoutparams2);
            }
            break;
        }
    }
}
