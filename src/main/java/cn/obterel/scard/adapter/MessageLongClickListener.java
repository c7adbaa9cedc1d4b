package cn.obterel.scard.adapter;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.ContextMenu;
import cn.obterel.scard.activity.GroupchatActivity;

import com.easemob.chat.EMMessage;

/**
 * Long-pressing a text, picture or video message opens the context menu for its type, as VoiceLongClickListener
 * does for voice messages.
 */
class MessageLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter adapter;
    final int position;
    final EMMessage.Type type;

    MessageLongClickListener(ChatMessageAdapter adapter, int position, EMMessage.Type type) {
        this.adapter = adapter;
        this.position = position;
        this.type = type;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position and type ordinal go as extras. The result returns under
        // REQUEST_CODE_CONTEXT_MENU, so the position must still index the same message array.
        adapter.activity.startActivityForResult(new Intent(adapter.activity, ContextMenu.class)
                .putExtra("position", position).putExtra("type", type.ordinal()), GroupchatActivity.REQUEST_CODE_CONTEXT_MENU);
        // Returning true consumes the press, so no click follows it.
        return true;
    }
}
