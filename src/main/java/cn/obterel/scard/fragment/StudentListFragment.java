/*
 * Shows a list of ten groups built in code, named 群组0 to 群组9, through a GroupchatAdapter. The
 * inflated view is cached and reused across view recreation, and loadGroups fills the list once
 * the activity is created.
 */
package cn.obterel.scard.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.adapter.GroupchatAdapter;
import cn.obterel.scard.meta.GroupInfoVO;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

/**
 * 学生列表
 */
public class StudentListFragment extends Fragment {
    @Bind(R.id.fragment_chatlist)
    ListView mChatlist;
    private GroupchatAdapter groupAdapter = null;
    private View rootView = null;
    /**
     * A single list reused on every load, so it is cleared before refilling.
     */
    private ArrayList<GroupInfoVO> groups = new ArrayList<GroupInfoVO>();
    private Handler handler = new StudentListHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The view is kept across recreation and bound again each time, since onDestroyView
        // unbinds it.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_studentlsit_layout, null);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadGroups();
    }

    /**
     * 加载群组信息列表
     */
    private void loadGroups() {
        // Clearing first keeps a repeated onActivityCreated from doubling the entries.
        groups.clear();
        // For i = 3, this gives the name 群组3, the last time 3天前 and the notification 通知3.
        for (int i = 0; i < 10; i++) {
            GroupInfoVO grop = new GroupInfoVO();
            grop.setGroupName("群组" + i);
            grop.setLastTime(i + "天前");
            grop.setNotification("通知" + i);
            groups.add(grop);
        }
        // A new adapter is built on each load and given this fragment's handler.
        groupAdapter = new GroupchatAdapter(getActivity(), handler);
        groupAdapter.addAll(groups);
        mChatlist.setAdapter(groupAdapter);
    }
}
