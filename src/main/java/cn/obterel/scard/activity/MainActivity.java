/*
 * Hosts the app's four main pages in a view pager with a row of four tab images, and ties the
 * screen to the chat service while it lives. onCreate builds the loading dialog, inflates the
 * layout, binds views, fills the list of page class names, hands that list to the pager adapter
 * and selects the current tab. It then registers a message receiver and chat connection and group
 * listeners, which onDestroy removes again. Tab clicks, page changes and onResume all route
 * through selectTab or updateTabIcons, which show the hover icon for the pager's current index.
 * Touch events go to registered listeners before normal dispatch.
 */
package cn.obterel.scard.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import cn.obterel.chat.helper.ChatHelper;
import cn.obterel.scard.adapter.FragmentListAdapter;
import cn.obterel.scard.fragment.AddressListFragment;
import cn.obterel.scard.fragment.HomeWorkFragment;
import cn.obterel.scard.fragment.ProfileFragment;
import cn.obterel.scard.fragment.SchoolNotificationsFragment;
import cn.obterel.scard.meta.GroupVO;
import cn.obterel.scard.meta.User;
import cn.obterel.scard.update.UpdateChecker;
import cn.obterel.scard.util.AccountManager;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.JsonResponseHandler;
import cn.obterel.scard.util.DialogFactory;
import cn.obterel.scard.util.PrefUtils;

import com.loopj.android.http.RequestParams;
import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMGroupChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.HanziToPinyin;
import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

    /**
     * Kept so onDestroy can unregister the same instance that registerReceiver was given.
     */
    private NewMessageReceiver messageReceiver;

    @Bind(R.id.viewpager_main)
    protected ViewPager viewPager;

    @Bind(R.id.main_view)
    View view;

    @Bind({R.id.img_student, R.id.img_school, R.id.img_addresslist, R.id.img_edudent})
    ImageView[] tabImgViews;

    private ArrayList<GroupVO> groupList = new ArrayList<>();

    /**
     * Held in fields so onDestroy can remove the exact instances added in registerListeners; they
     * stay null until onCreate runs.
     */
    private ChatConnectionListener connectionListener = null;
    private ChatGroupChangeListener groupChangeListener = null;

    /**
     * Class names of the pager's pages in page order; position i here is position i of tabImgViews
     * and of both icon arrays.
     */
    protected List<String> fragmentClassNames = new ArrayList<>();
    private Dialog loadingDialog = null;

    protected FragmentListAdapter pagerAdapter;
    protected int tabAlpha = 255;
    /**
     * Page selected when the pager is first set up; 0 opens the first page.
     */
    protected int currentTab = 0;

    /**
     * Both icon arrays are indexed by tab position and need one entry per element of tabImgViews,
     * since updateTabIcons reads all three with the same index.
     */
    private int[] tabNormalIcons = new int[]{R.drawable.tab_homework, R.drawable.tab_notice, R.drawable.tab_adresslist, R.drawable.tab_setting};
    private int[] tabSelectedIcons = new int[]{R.drawable.tab_homework_hover, R.drawable.tab_notice_hover, R.drawable.tab_adresslist_hover, R.drawable.tab_setting_hover};

    private GroupVO[] groups;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadingDialog =  DialogFactory.createSimpleLoadingDialog(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initViewPager, which uses viewPager and, through selectTab,
        // tabImgViews.
        ButterKnife.bind(this);
        // The page list is filled first because initViewPager builds the adapter from it.
        initFragments();
        initViewPager();
        registerListeners();
    }

    private void registerListeners() {
        //接受一个消息的捕捉广播
        messageReceiver = new NewMessageReceiver();
        // Priority 3 places this receiver among ordered-broadcast receivers for the chat library's
        // new-message action; higher priorities receive first.
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(3);
        registerReceiver(messageReceiver, intentFilter);
        // 注册一个连接回调
        connectionListener = new ChatConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        // 注册群聊相关的listener
        groupChangeListener = new ChatGroupChangeListener();
        EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // savedInstanceState is null only on a fresh start, so the update check runs then and is
        // not repeated after a recreation such as a rotation.
        if(savedInstanceState == null) {
            UpdateChecker.checkUpdateWithDialog(this, "version", false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        unregisterReceiver(messageReceiver);
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
    }

    protected void initFragments() {
        // A fresh list replaces any earlier one, so a second call does not duplicate pages; the
        // order of the adds sets the page and tab order.
        fragmentClassNames = new ArrayList<>();
        fragmentClassNames.add(HomeWorkFragment.class.getName());
        fragmentClassNames.add(SchoolNotificationsFragment.class.getName());
        fragmentClassNames.add(AddressListFragment.class.getName());
        fragmentClassNames.add(ProfileFragment.class.getName());
    }

    @OnClick({R.id.img_student, R.id.img_school, R.id.img_addresslist, R.id.img_edudent})
    protected void clickTab(View view) {
        int index = 0;
        try {
            // Each tab image's tag holds its page index as text; a missing or non-numeric tag
            // throws, the exception is swallowed and index stays 0, so such a tap opens the first
            // page.
            index = Integer.valueOf(view.getTag().toString());
        }catch (Exception e) {
        }
        selectTab(index);
    }

    protected void initViewPager() {
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentClassNames);
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 on each side lets the pager keep every page instead of
        // destroying distant ones.
        viewPager.setOffscreenPageLimit(4);
        selectTab(currentTab);
    }

    public void selectTab(int index) {
        try {
            // false switches pages without the scroll animation; any exception from the switch or
            // the icon update is only logged.
            viewPager.setCurrentItem(index, false);
            updateTabIcons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateTabIcons() {
        // Compares each tab position with the pager's current page, so one tab shows its hover
        // icon: with page 2 current, position 2 gets tab_adresslist_hover and positions 0, 1 and 3
        // get their normal icons.
        for (int i = 0; i < tabImgViews.length; i++) {
            if (i == viewPager.getCurrentItem()) {
                tabImgViews[i].setImageResource(tabSelectedIcons[i]);
            } else {
                tabImgViews[i].setImageResource(tabNormalIcons[i]);
            }
        }
    }

    @OnPageChange(R.id.viewpager_main)
    public void pageSelected(int index) {
        selectTab(index);
        refreshProfileFragment(index);
    }

    @OnPageChange(value = R.id.viewpager_main, callback = OnPageChange.Callback.PAGE_SCROLL_STATE_CHANGED)
    public void pageScrollStateChanged(int state) {
        // Icons are refreshed once a swipe settles, when getCurrentItem reports the page the user
        // landed on.
        if (state == ViewPager.SCROLL_STATE_IDLE)
            updateTabIcons();
    }

    public void refreshProfileFragment(int index) {
        try {
            // Only a ProfileFragment at this index is reloaded, so any other index does nothing,
            // and any failure is just logged.
            Fragment fragment = pagerAdapter.getFragment(index);
            if (fragment instanceof ProfileFragment)
                ((ProfileFragment) fragment).loadUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes icons and the profile page on each return to the foreground; failures here are
        // dropped without logging, unlike in selectTab.
        try {
            updateTabIcons();
            refreshProfileFragment(viewPager.getCurrentItem());
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Back sends the user to the home screen instead of finishing this activity, so it
            // stays alive in the background; the normal back handling runs only if starting the
            // home intent fails.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            super.onBackPressed();
        }
    }

    public class ChatConnectionListener implements EMConnectionListener {

        final MainActivity activity = MainActivity.this;

        @Override
        public void onConnected() {
            boolean groupsSynced = ChatHelper.getInstance().isGroupsSynced();
            boolean contactsSynced = ChatHelper.getInstance().isContactsSynced();
            // With both groups and contacts synced, they are loaded on a new thread. Otherwise each
            // missing sync is requested on its own.
            if(groupsSynced && contactsSynced) {
                new InitThread(this).start();
            } else {
                if(!groupsSynced)
                    syncGroups();
                if(!contactsSynced)
                    syncContacts();
                // The blacklist is checked only on this branch, when groups or contacts still need
                // syncing; when both are synced it is not looked at here.
                if(!ChatHelper.getInstance().isBlackListSynced())
                    syncBlackList();
            }
            runOnUiThread(new EmptyTask(this));

        }

        @Override
        public void onDisconnected(final int error) {
            // The error code is handed to a task run on the UI thread; runOnUiThread runs it at
            // once when already on that thread and otherwise posts it there.
            runOnUiThread(new ChatDisconnectedTask(this, error));
        }
    }

    public class ChatGroupChangeListener implements EMGroupChangeListener {

        @Override
        public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {

            // Scans the locally known groups; an invitation whose group id is not among them
            // returns early, and only one for a known group posts the invitation task.
            boolean hasGroup = false;
            for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
                if (group.getGroupId().equals(groupId)) {
                    hasGroup = true;
                    break;
                }
            }
            if (!hasGroup)
                return;

            runOnUiThread(new GroupInvitationTask(this));

        }

        @Override
        public void onInvitationAccpted(String groupId, String inviter, String reason) {

        }

        @Override
        public void onInvitationDeclined(String groupId, String invitee, String reason) {

        }

        @Override
        public void onUserRemoved(String groupId, String groupName) {
        }

        @Override
        public void onGroupDestroy(String groupId, String groupName) {
            // 群被解散
        }

        @Override
        public void onApplicationReceived(String groupId, String groupName, String applyer, String reason) {
            // 用户申请加入群聊

        }

        @Override
        public void onApplicationAccept(String groupId, String groupName, String accepter) {

        }

        @Override
        public void onApplicationDeclined(String groupId, String groupName, String decliner, String reason) {

        }
    }

    private class NewMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }

    /**
     * Syncs the groups; syncContacts syncs the contacts and syncBlackList the blacklist.
     */
    static void syncGroups() {
        ChatHelper.getInstance().fetchGroupsFromServer(new GroupSyncCallback());
    }

    static void syncContacts() {
        ChatHelper.getInstance().fetchContactsFromServer(new ContactListCallback());

    }

    static void syncBlackList() {
        ChatHelper.getInstance().fetchBlackListFromServer(new BlackListCallback());
    }


    /**
     * 获取用户信息
     */
    final void loadUserInfo() {
        // Requests the user endpoint with no parameters, with the response parsed as a User.
        ApiClient.get("user", null, new JsonResponseHandler<User>() {
            @Override
            public void success(User data) {
            }
        });
    }

    /**
     * 登出
     */
    void logout() {
        // Passes true and a callback built from this activity to AccountManager's logout; whatever
        // follows the logout happens in that callback.
        AccountManager.getInstance().logout(true, new UnbindTokenCallback(this));
    }

    final void uploadImCredentials() {
        // Both values come from preferences and default to empty strings when absent; they are
        // posted to user/im, and only on success does loginChat sign in to chat with the same
        // stored pair.
        String userName = PrefUtils.getString(this, "UserName", "");
        String password = PrefUtils.getString(this, "PassWord", "");

        RequestParams params = new RequestParams();
        params.put("username", userName);
        params.put("password", password);
        ApiClient.post("user/im", params, new JsonResponseHandler<Void>() {
            @Override
            public void success(Void data) {
                loginChat();
            }
        });
    }

    /**
     * The account is logged in on another device (-1014): back to login with the notice.
     */
    void handleConnectionConflict() {
        // The notice is both toasted here and passed to LoginActivity as the AutoLogout extra;
        // finish removes this screen so back does not return to it.
        String conflict = getString(R.string.connect_conflict);
        Toast.makeText(this, conflict, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("AutoLogout", conflict);
        startActivity(intent);
        finish();
    }

    /**
     * 对应数据获取Header letter
     */
    static void setHeaderLetter(String isNewFriends, User user) {
        // Uses the nickname when it is non-empty, else the username, which must then be non-empty
        // for charAt(0); isNewFriends must not be null. The item_new_friends marker gives an empty
        // header, a name starting with a digit such as "7up" gives "#", and otherwise the first
        // character goes through HanziToPinyin, the first letter of its result is upper-cased, and
        // anything outside a to z after lower-casing becomes "#".
        String header;
        if (!TextUtils.isEmpty(user.getNick())) {
            header = user.getNick();
        } else {
            header = user.getUsername();
        }

        if (isNewFriends.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(header.charAt(0))) {
            user.setHeader("#");
        } else {
            user.setHeader(HanziToPinyin.getInstance().get(header.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
            char header1 = user.getHeader().toLowerCase().charAt(0);
            if (header1 < 'a' || header1 > 'z') {
                user.setHeader("#");
            }
        }
    }

    public void loginChat() {
        String userName = PrefUtils.getString(this, "UserName", "");
        String password = PrefUtils.getString(this, "PassWord", "");
        // Logs in to the chat service with the stored credentials; the outcome goes to the
        // callback built from this activity.
        EMChatManager.getInstance().login(userName, password, new MainChatLoginCallback(this));
    }

    /**
     * Listeners are called in registration order; adding one twice makes it receive each event
     * twice, and removeTouchListener drops only the first occurrence.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<TouchListener>();

    /** Callback a page hands to this activity. */
    public interface ActivityCallback {
    }

    public interface TouchListener {
        void onTouch(MotionEvent event);
    }

    public void addTouchListener(TouchListener listener) {
        touchListeners.add(listener);
    }


    public void removeTouchListener(TouchListener listener) {
        touchListeners.remove(listener);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Listeners only observe the event, which always continues to normal dispatch with its
        // result returned; adding or removing a listener from inside onTouch changes the list
        // during this loop and throws a ConcurrentModificationException.
        for (TouchListener listener : touchListeners) {
            listener.onTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
