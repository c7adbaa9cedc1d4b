/*
 * Long-press handler for a voice message row. It starts the ContextMenu activity for a result,
 * passing the row position and the VOICE type ordinal, with GroupchatActivity's context-menu
 * request code. The result therefore comes back to adapter.activity.
 */
package cn.obterel.scard.adapter;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.ContextMenu;
import cn.obterel.scard.activity.GroupchatActivity;

import com.easemob.chat.EMMessage;

class VoiceLongClickListener implements View.OnLongClickListener {

    final ChatMessageAdapter adapter;
    final int position;

    VoiceLongClickListener(ChatMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        adapter.activity.startActivityForResult((new Intent(adapter.activity, ContextMenu.class).putExtra(
                "position", position).putExtra("type", EMMessage.Type.VOICE.ordinal())),
                GroupchatActivity.REQUEST_CODE_CONTEXT_MENU);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
