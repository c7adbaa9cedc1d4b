package cn.obterel.scard.adapter;

import android.view.View;

import cn.obterel.scard.meta.LinkListVO;

/**
 * A tap on a workmate's phone number asks before calling it.
 */
class LinkmanPhoneClickListener implements View.OnClickListener {
    final LinkmanChatAdapter adapter;
    final LinkListVO item;

    LinkmanPhoneClickListener(LinkmanChatAdapter adapter, LinkListVO item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.showCallDialog(item.getUserphone(), item.getName());
    }
}
