/*
 * Handles the contact list returned by the chat server. Each username becomes a User with a header
 * letter, and four fixed entries are added for friend requests, group chat, chat rooms and robots.
 * The merged map is stored in memory and in the database. The callback then marks contacts as
 * synced and, if groups have already synced, loads groups and conversations, so whichever of the
 * two sync callbacks finishes last starts that load. Finally it asks for full user details of the
 * real contacts through a UserListCallback.
 */
package cn.obterel.scard.activity;

import android.content.Context;

import cn.obterel.chat.helper.AppHolder;
import cn.obterel.scard.dao.UserDao;
import cn.obterel.scard.meta.User;
import cn.obterel.scard.util.AccountManager;

import com.easemob.EMValueCallBack;
import com.easemob.util.EMLog;
import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ContactListCallback implements EMValueCallBack {

    @Override
    public void onSuccess(Object value) {
        // The value is cast unchecked to a list of usernames; a value of any other type fails here
        // with ClassCastException.
        saveContacts((List<String>) value);
    }

    /**
     * 保存contact
     * @param usernames
     */
    public void saveContacts(List<String> usernames){
        Context context = AppHolder.getInstance().getContext();
        System.out.println("----------------" + usernames.toString());
        // 保存起来
        EMLog.d("roster", "contacts size: " + usernames.size());
        // Keys are usernames, so duplicate names in the list collapse to one entry, and the four
        // fixed entries added below replace any contact that shares their key.
        Map<String, User> userlist = new HashMap<String, User>();
        for (String username : usernames) {
            User user = new User();
            user.setUsername(username);
            MainActivity.setHeaderLetter(username, user);
            userlist.put(username, user);
        }
        // 添加user"申请与通知"
        User newFriends = new User();
        newFriends.setUsername("item_new_friends");
        newFriends.setNick(context.getString(R.string.Application_and_notify));
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User();
        String strGroup = context.getString(R.string.group_chat);
        groupUser.setUsername("item_groups");
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);

        // 添加"聊天室"
        User chatroomUser = new User();
        String strChatroom = context.getString(R.string.chat_room);
        chatroomUser.setUsername("item_chatroom");
        chatroomUser.setNick(strChatroom);
        chatroomUser.setHeader("");
        userlist.put("item_chatroom", chatroomUser);

        // 添加"Robot"
        User robotUser = new User();
        String strRobot = context.getString(R.string.robot_chat);
        robotUser.setUsername("item_robots");
        robotUser.setNick(strRobot);
        robotUser.setHeader("");
        userlist.put("item_robots", robotUser);

        // 存入内存
        ((AccountManager)AppHolder.getInstance()).setContacts(userlist);
        // 存入db
        UserDao dao = new UserDao(context);
        List<User> users = new ArrayList<User>(userlist.values());
        dao.saveContactList(users);

        AppHolder.getInstance().setContactsSynced(true);
        if(AppHolder.getInstance().isGroupsSynced()) {
            AppHolder.getInstance().loadGroupsAndConversations();
        }

        ((AccountManager)AppHolder.getInstance()).getContactManager().fetchUsers(usernames, new UserListCallback(this));
    }

    @Override
    public void onError(int i, String s) {
        // A failed fetch only clears the contacts-synced flag; nothing is stored or loaded.
        AppHolder.getInstance().setContactsSynced(false);
    }
}
