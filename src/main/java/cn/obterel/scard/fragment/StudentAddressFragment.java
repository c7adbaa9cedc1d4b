/*
 * Shows the student list under a filter bar. Tapping the bar toggles a popup that holds a grade
 * list and a class list. The grade data is requested from the class/grade endpoint. Picking a
 * grade fills the class list from the class names stored at that grade's position. Calls must come
 * in order: onCreateView inflates the popup's lists, and onActivityCreated then attaches adapters'
 * data sources and click listeners to them.
 */
package cn.obterel.scard.fragment;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.activity.MainActivity;
import cn.obterel.scard.adapter.ClassAdapter;
import cn.obterel.scard.adapter.GradeAdapter;
import cn.obterel.scard.adapter.StudentListAdapter;
import cn.obterel.scard.meta.ItemStudentVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.LogUtil;

import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生页顶部筛选+学生列表
 */
public class StudentAddressFragment extends Fragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.fragment_student_list)
    ListView studentList;
    StudentListAdapter studentListAdapter;
    GradeAdapter gradeAdapter;
    ClassAdapter classAdapter;
    @Bind(R.id.filter_icon)
    ImageView filterImg;
    @Bind(R.id.fragment_student_class)
    TextView studentClass;
    @Bind(R.id.fragment_student_person)
    TextView studentPerson;
    ListView filterList;     //年级的Listview
    ListView classFilterList;      //班级的Listview
    @Bind(R.id.fragment_student_view)
    View filterView;
    @Bind(R.id.fragment_student_load)
    TextView loadText;
    /**
     * The inflated layout is cached and reused when the view is created again.
     */
    private View rootView = null;
    List<ItemStudentVO> students;
    List<String> gradeNames;
    List<String> classNames;
    /**
     * Each entry holds the class names for the grade at the same index in gradeNames; onItemClick
     * relies on the two lists staying aligned.
     */
    List<String[]> classesByGrade;
    String selectedGrade;
    String selectedClass;
    Handler handler = new ScrollAttachHandler(this);
    @Bind(R.id.filter_layout)
    LinearLayout fLayout;                      //筛选器
    /**
     * One third of the display height; for example, a 1920 px tall screen gives 640.
     */
    private int popupHeight = 0;               //弹窗列表的高度
    int filterLayoutHeight;                    //筛选器布局的高度
    private View mainView;
    int downY;
    int deltaY;
    private final int STATE_ALL = 0;
    private final int STATE_GRADE = 1;
    private final int STATE_CLASS = 2;
    int currentState = STATE_ALL;
    /** The main tab that hosts this page (the address book), handed to MainActivity by the slide. */
    int hostTab = 2;
    MainActivity.ActivityCallback activityCallback = new StudentActivityCallback(this);
    private PopupWindow filterPopup;
    private View filterPopupView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // A cached view must be detached from its previous parent, because a View with a parent
        // throws IllegalStateException when added to another.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_student, null);
        }
        // The popup layout is inflated again on every call, so filterList and classFilterList
        // point to fresh ListViews each time.
        filterPopupView = inflater.inflate(R.layout.item_popupwindow_list, null, false);
        // The activity layout must contain main_view, since showFilter and hideFilter set its
        // background.
        mainView = getActivity().findViewById(R.id.main_view);
        filterList = (ListView) filterPopupView.findViewById(R.id.filter_grade);
        classFilterList = (ListView) filterPopupView.findViewById(R.id.filter_class);
        ButterKnife.bind(this, rootView);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupHeight = dm.heightPixels / 3;
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the bar's natural
        // height before any layout pass.
        fLayout.measure(0, 0);
        filterLayoutHeight = fLayout.getMeasuredHeight();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initLists();
    }

    /**
     * 初始化数据
     */
    private void initLists() {
        gradeNames = new ArrayList<>();
        classNames = new ArrayList<>();
        classesByGrade = new ArrayList<>();
        // The lists are created first so that both adapters are built around them and the handler.
        gradeAdapter = new GradeAdapter(getActivity(), gradeNames, handler);
        classAdapter = new ClassAdapter(getActivity(), classNames, handler);
        ApiClient.request("class/grade", null, new GradeListResponseHandler(this));
        studentList.setDividerHeight(0);
        // Grade clicks go to this fragment's onItemClick, and class clicks go to a separate
        // listener.
        filterList.setOnItemClickListener(this);
        classFilterList.setOnItemClickListener(new ClassItemClickListener(this));
    }

    @OnClick(R.id.filter_layout)
    void filterClick() {
        toggleFilter();
    }

    /**
     * 显示筛选弹出框
     */
    protected void showFilter() {
        // The popup is full width, popupHeight tall and focusable, and is anchored directly below
        // the filter bar.
        filterPopup = new PopupWindow(filterPopupView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        filterPopup.setFocusable(true);
        filterPopup.showAsDropDown(fLayout, 0, 0);
        filterPopup.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOnDismissListener(new FilterDismissListener(this));
        filterImg.setImageDrawable(getResources().getDrawable(R.drawable.fragment_student_screen_icon_pre));
        // The ARGB colour #60000000 is black at alpha 0x60 (96 of 255). It dims both views while
        // the popup is open, and hideFilter resets them to the fully transparent #00000000.
        filterView.setBackgroundColor(Color.parseColor("#60000000"));
        mainView.setBackgroundColor(Color.parseColor("#60000000"));
        filterPopupView.setOnTouchListener(new FilterTouchListener(this));
    }

    private void toggleFilter() {
        // A non-null filterPopup means the popup is treated as open; this only works because
        // hideFilter nulls it.
        if (filterPopup != null) {
            hideFilter();
        } else {
            showFilter();
        }
    }

    final void hideFilter() {
        // The images, colours and popup reference are reset also when the popup closed by itself.
        if (filterPopup != null) {
            if (filterPopup.isShowing())
                filterPopup.dismiss();
            filterImg.setImageDrawable(getResources().getDrawable(R.drawable.fragment_student_screen_icon_nor));
            // Clearing the reference makes the next toggle build a new PopupWindow rather than
            // reuse this one.
            filterPopup = null;
            filterView.setBackgroundColor(Color.parseColor("#00000000"));
            mainView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * 筛选器的选项点击事件(年级)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (classNames.size() != 0 || classNames != null) {
            classAdapter.clearItems();
            classAdapter.notifyDataSetChanged();
        }
        // The class list is shown once a grade is picked.
        classFilterList.setVisibility(View.VISIBLE);
        // The position indexes classesByGrade and gradeNames alike. Tapping the third grade
        // (position 2) appends classesByGrade.get(2) and sets selectedGrade to gradeNames.get(2).
        String[] o = classesByGrade.get(position);
        for (String s : o) {
            classNames.add(s);
        }
        LogUtil.log(classNames.toString());
        // The grade adapter is told which row is selected and then redraws.
        gradeAdapter.setSelectedPosition(position);
        gradeAdapter.notifyDataSetChanged();
        selectedGrade = gradeNames.get(position);
    }
}
