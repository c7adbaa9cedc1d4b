package cn.obterel.scard.adapter;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.meta.LinkListVO;

/**
 * A tap on a workmate's message icon opens the single chat with that workmate's chat user name.
 */
class LinkmanMessageClickListener implements View.OnClickListener {
    final LinkmanChatAdapter adapter;
    final LinkListVO item;

    LinkmanMessageClickListener(LinkmanChatAdapter adapter, LinkListVO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The chat screen takes the peer in "GroupID"; chatType 1 makes it a single chat.
        Intent intent = new Intent(adapter.context, GroupchatActivity.class);
        intent.putExtra("GroupID", item.getUsername());
        intent.putExtra("chatType", 1);
        adapter.context.startActivity(intent);
    }
}
