/*
 * Main-thread handler for GroupchatFragment that dispatches on message.what. Code 305210147
 * replaces the adapter's rows with gropInfos, code 1 opens GroupchatActivity for one group, and
 * code 4097 rebuilds the list through buildGroupList from the application's group data. Any other
 * code is ignored.
 */
package cn.obterel.scard.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.meta.GroupInfoVO;

class GroupchatHandler extends Handler {
    final GroupchatFragment fragment;

    GroupchatHandler(GroupchatFragment groupchatfragment) {
        super();
        fragment = groupchatfragment;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        switch(message.what)
        {
        case 305210147: 
            // Clearing before addAll makes the rows a replacement instead of an addition to the
            // old ones.
            fragment.adapter.clear();
            fragment.adapter.addAll(fragment.gropInfos);
            fragment.adapter.notifyDataSetChanged();
            break;

        case 1:
            // obj must be a GroupInfoVO, or the cast throws.
            GroupInfoVO gropinfovo = (GroupInfoVO)message.obj;
            Intent intent = new Intent(fragment.getActivity(), GroupchatActivity.class);
            // The opened activity receives the group id in the "GroupID" extra.
            intent.putExtra("GroupID", gropinfovo.getGroupId());
            fragment.startActivity(intent);
            break;

        // im/users has answered and is cached: the rows are built again from it.
        case 4097:
            fragment.buildGroupList(SCardApplication.getInstance().getGroupData().getGroupsWithHeads());
            break;
        }
    }
}
