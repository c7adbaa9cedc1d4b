/*
 * Hosts three child list fragments, one per tab, swapping them into content_frame by class name.
 * selectedTab is the shared zero-based index that picks the class from fragmentClasses and the
 * highlighted entry in txtTitles and indicatorViews. The add button checks permission bits on the
 * current user's type before opening NewNotificationActivity. That activity's result code then
 * selects the tab to show.
 */
package cn.obterel.scard.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.NewNotificationActivity;

import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校通知
 */
public class SchoolNotificationsFragment extends Fragment {

    /**
     * Fully qualified child fragment class names, indexed by tab position. The list is empty until
     * initFragmentClasses fills it.
     */
    protected List<String> fragmentClasses = new ArrayList<String>();
    @Bind(R.id.txt_title)
    TextView titleView;
    @Bind(R.id.img_back)
    View imgBack;
    @Bind(R.id.img_add)
    View imgAdd;
    @Bind({R.id.indicator_school, R.id.indicator_grade, R.id.indicator_class})
    View[] indicatorViews;
    @Bind({R.id.txt_school, R.id.txt_grade, R.id.txt_class})
    TextView[] txtTitles;
    public static final int TAB_SCHOOL = 1;
    public static final int TAB_GRADE = 2;
    public static final int TAB_CLASS = 3;
    private static final int REQUEST_ADD_NOTIFICATION = 1;
    /**
     * A zero-based index, so 0 is the school tab. It survives view recreation, so a rebuilt view
     * reopens the last chosen tab.
     */
    volatile int selectedTab = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated with no parent, so it is not attached to the container here.
        View rootView = inflater.inflate(R.layout.fragment_school_notifications, null);
        // Binding must happen before titleView, imgBack and imgAdd are used on the next lines.
        ButterKnife.bind(this, rootView);
        titleView.setText("学校通知");
        imgBack.setVisibility(View.INVISIBLE);
        imgAdd.setVisibility(View.VISIBLE);
        // This must run before the get below; with the initial empty list, get(0) would throw
        // IndexOutOfBoundsException.
        initFragmentClasses();
        showFragment(fragmentClasses.get(selectedTab));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 加载子fragment
     */
    protected void initFragmentClasses() {
        fragmentClasses = new ArrayList<String>();
        fragmentClasses.add(NotificationsFragment.class.getName());
        fragmentClasses.add(GradeNotificationsFragment.class.getName());
        fragmentClasses.add(ClassNotificationsFragment.class.getName());
    }

    @OnClick({R.id.layout_school, R.id.layout_grade, R.id.layout_class})
    protected void clickTab(View v) {
        try {
            // The clicked layout's tag is parsed as the tab index, so a tag of "1" selects the
            // grade fragment. A missing or non-numeric tag is ignored and the previous selection
            // is shown again.
            selectedTab = Integer.valueOf(v.getTag().toString());
        } catch (Exception ex) {
        }
        selectTab(selectedTab);
    }

    public void selectTab(int position) {
        try {
            // A position outside 0 to 2 throws here and is only printed, so neither the content
            // nor the tab styles change.
            String clazz = fragmentClasses.get(position);
            showFragment(clazz);
            updateTabStyles();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void updateTabStyles() {
        // The selected index gets the blue colour for both its text and its indicator. Every other
        // tab gets black text and a white indicator. This relies on both arrays having the same
        // length.
        for (int i = 0; i < txtTitles.length; i++) {
            if (i == selectedTab) {
                txtTitles[i].setTextColor(getResources().getColor(R.color.color_187EF4));
                indicatorViews[i].setBackgroundResource(R.color.color_187EF4);
            } else {
                txtTitles[i].setTextColor(getResources().getColor(R.color.black));
                indicatorViews[i].setBackgroundResource(R.color.white);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Any exception from styling is swallowed, so resuming continues.
            updateTabStyles();
        } catch (Exception ex) {
        }
    }

    private void showFragment(String clazz) {
        // A new fragment instance is created from the class name on every call. replace discards
        // whatever content_frame held before.
        Fragment fragment = Fragment.instantiate(getActivity(), clazz);
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }


    @OnClick(R.id.img_add)
    void onClickAdd() {
        // The user type is a bit field, and each hex mask equals the shift it is compared to:
        // 0x10000 is 1 << 16, and likewise 0x1000, 0x100 and 0x10 are bits 12, 8 and 4. For
        // example, a type of 0x1000 (4096) sets only isTeacher.
        boolean isAdmin = (SCardApplication.getInstance().getCurrentUser().getType() & 0x10000) == 1 << 16;
        boolean isTeacher = (SCardApplication.getInstance().getCurrentUser().getType() & 0x1000) == 1 << 12;
        boolean isLanding = (SCardApplication.getInstance().getCurrentUser().getType() & 0x100) == 1 << 8;
        boolean isManager = (SCardApplication.getInstance().getCurrentUser().getType() & 0x10) == 1 << 4;
        // Any one of the four bits is enough to open the new-notification screen; otherwise a
        // no-permission toast is shown.
        if (isAdmin || isTeacher || isLanding || isManager) {
            Intent intent = new Intent(getActivity(), NewNotificationActivity.class);
            startActivityForResult(intent, REQUEST_ADD_NOTIFICATION);
        } else {
            Toast.makeText(getActivity(), "您没有权限发布通知", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD_NOTIFICATION) {
            // Result codes 1, 2 and 3 select tab indices 0, 1 and 2, loading a fresh fragment for
            // that tab. Other codes, including RESULT_CANCELED (0) and RESULT_OK (-1), leave the
            // current tab as it is.
            switch (resultCode) {
                case 1:
                    selectedTab = 0;
                    selectTab(selectedTab);
                    break;
                case 2:
                    selectedTab = 1;
                    selectTab(selectedTab);
                    break;
                case 3:
                    selectedTab = 2;
                    selectTab(selectedTab);
                    break;
            }
        }
    }


}
