package cn.obterel.scard.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.meta.LinkListVO;

/**
 * A tap on a workmate's or a parent's message icon opens the single chat with that person's chat user name.
 */
class LinkmanMessageClickListener implements View.OnClickListener {
    final Context context;
    final String username;

    LinkmanMessageClickListener(LinkmanChatAdapter adapter, LinkListVO item) {
        // The user name is read once, when the listener is made, not on each tap.
        this(adapter.context, item.getUsername());
    }

    /**
     * ParentAdapter uses this directly because its rows carry no LinkListVO.
     */
    LinkmanMessageClickListener(Context context, String username) {
        this.context = context;
        this.username = username;
    }

    @Override
    public void onClick(View v) {
        // The chat screen takes the peer in "GroupID"; chatType 1 makes it a single chat.
        Intent intent = new Intent(context, GroupchatActivity.class);
        intent.putExtra("GroupID", username);
        intent.putExtra("chatType", 1);
        context.startActivity(intent);
    }
}
