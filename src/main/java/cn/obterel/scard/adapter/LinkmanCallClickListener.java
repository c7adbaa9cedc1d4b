package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.meta.LinkListVO;

/**
 * A tap on a workmate's name or phone number asks before calling that workmate.
 */
class LinkmanCallClickListener implements View.OnClickListener {
    final LinkmanChatAdapter adapter;
    final LinkListVO item;

    LinkmanCallClickListener(LinkmanChatAdapter adapter, LinkListVO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the phone and name the row had when it was bound. The dialog asks before calling.
        adapter.showCallDialog(item.getUserphone(), item.getName());
    }
}
