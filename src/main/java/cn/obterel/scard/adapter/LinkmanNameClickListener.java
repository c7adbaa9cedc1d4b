package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.meta.LinkListVO;

/**
 * A tap on a workmate's name offers to call that workmate, like the phone number does.
 */
class LinkmanNameClickListener implements View.OnClickListener {
    final LinkmanChatAdapter adapter;
    final LinkListVO item;

    LinkmanNameClickListener(LinkmanChatAdapter adapter, LinkListVO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.showCallDialog(item.getUserphone(), item.getName());
    }
}
