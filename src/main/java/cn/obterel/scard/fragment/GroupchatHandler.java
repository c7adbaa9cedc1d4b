package cn.obterel.scard.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.meta.GropInfoVO;

/**
 * Updates the group chat list and opens chats on the handler's thread.
 */
class GroupchatHandler extends Handler {
    final GroupchatFragment fragment;

    GroupchatHandler(GroupchatFragment groupchatfragment) {
        fragment = groupchatfragment;
        super();
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        // Replaces the adapter's contents with gropInfos, then redraws the list.
        case 305210147: 
            fragment.adapter.clearItems();
            fragment.adapter.addItems(fragment.gropInfos);
            fragment.adapter.notifyDataSetChanged();
            break;

        case 1:
            // obj must be a GropInfoVO, or the cast throws.
            GropInfoVO gropinfovo = (GropInfoVO)message.obj;
            Intent intent = new Intent(fragment.q(), GroupchatActivity.class);
            // The chat screen reads the group id from the "GroupID" extra.
            intent.putExtra("GroupID", gropinfovo.getmGroupId());
            fragment.a(intent);
            break;
        }
    }
}
