package cn.obterel.scard.adapter;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touching a letter of the index column jumps the workmate list to it (message 278802 with the
 * letter); lifting the finger starts the timer that hides the big letter again (7895058).
 */
class SelectTextTouchListener implements View.OnTouchListener {
    final SimpleSelectChatAdapter adapter;

    SelectTextTouchListener(SimpleSelectChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only down and up are acted on. Moving across letters does not jump.
            Message message = new Message();
            message.what = 278802;
            // The view must be a TextView. obj carries its text.
            message.obj = ((TextView) v).getText();
            adapter.handler.sendMessage(message);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            adapter.handler.sendEmptyMessage(7895058);
        }
        // Returns true for every action, so the index view keeps the whole gesture and no click
        // fires.
        return true;
    }
}
