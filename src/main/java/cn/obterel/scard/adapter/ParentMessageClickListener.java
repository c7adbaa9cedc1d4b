package cn.obterel.scard.adapter;

import android.content.Intent;
import android.view.View;

import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.meta.ItemStudentVO;

/**
 * A tap on a parent's message icon opens the single chat with that parent's chat user name.
 */
class ParentMessageClickListener implements View.OnClickListener {
    final StudentAdapter adapter;
    final ItemStudentVO item;

    ParentMessageClickListener(StudentAdapter adapter, ItemStudentVO item) {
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
