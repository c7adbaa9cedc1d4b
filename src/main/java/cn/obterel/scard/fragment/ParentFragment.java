/*
 * Hosts a student list with a grade and class filter that drops down below the filter bar. The
 * root view is cached and reused across view recreations, while the popup's two lists are
 * re-inflated on each call. onActivityCreated then builds empty grade and class lists, their
 * adapters and the list listeners, and requests grade and class data from the server. Tapping the
 * filter bar toggles the popup, which dims the screen while it is open. Choosing a grade fills the
 * class names from the matching entry of classMembers.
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

import cn.obterel.scard.adapter.ClassAdapter;
import cn.obterel.scard.adapter.GradeAdapter;
import cn.obterel.scard.adapter.ParentAdapter;
import cn.obterel.scard.meta.ItemStudentVO;
import cn.obterel.scard.util.ApiClient;
import cn.obterel.scard.util.LogUtil;

import com.fenlatix.Scard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长界面Fragment
 * <p>
 * 主要功能:
 * 1.显示孩子列表
 * </p>
 */
public class ParentFragment extends Fragment implements AdapterView.OnItemClickListener {
    // 年级列表的Adapter
    GradeAdapter gradeAdapter;
    // 班级列表的Adapter
    ClassAdapter classAdapter;
    // 年级名字LIst
    List<String> grades;
    // 班级名字List
    List<String> classes;
    // 选中的年级名字
    String selectedGrade;
    // 选中的班级名字
    String selectedClass;
    // 全部年级的班级名字 LIst<String[]>
    List<String[]> classMembers;

    // 存放学生列表数据
    List<ItemStudentVO> students;
    /**
     * These grade and class lists live inside the popup; they come from popupView, not from
     * ButterKnife binding.
     */
    ListView gradeList;
    ListView classList;
    String atValue;

    // 学生列表adapter
    ParentAdapter studentAdapter;

    // 加载Handler
    Handler handler = new ParentHandler(this);

    // 定义UI变量begin
    @Bind(R.id.filter_layout)
    LinearLayout fLayout;
    @Bind(R.id.filter_icon)
    ImageView filterImg;
    @Bind(R.id.fragment_student_list)
    ListView studentList;
    @Bind(R.id.fragment_student_class)
    TextView studentClass;
    @Bind(R.id.fragment_student_person)
    TextView studentPerson;
    /** 筛选部分灰色View */
    @Bind(R.id.fragment_student_view)
    View filterView;
    /** 加载提示 */
    @Bind(R.id.fragment_student_load)
    TextView loadText;

    // 筛选框Pop
    private PopupWindow filterPopup;
    private View rootView = null;
    // Popup 内部View
    private View popupView;
    // popupWindow view's height
    private int popupHeight = 0;

    // 灰色mainView
    private View mainView;
    // 定义UI变量end

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A view can have only one parent, so a cached root is detached from its previous
        // container before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_student, null);
        }

        // The popup is inflated anew on each call, so gradeList and classList point at fresh views
        // and must get their listeners again in initLists.
        popupView = inflater.inflate(R.layout.item_popupwindow_list, null, false);
        // The dimmed background belongs to the host activity's layout, not to this fragment's
        // view.
        mainView = getActivity().findViewById(R.id.main_view);

        gradeList = (ListView) popupView.findViewById(R.id.filter_grade);
        classList = (ListView) popupView.findViewById(R.id.filter_class);

        // Binding runs on every view creation, including when the cached root view is reused.
        ButterKnife.bind(this, rootView);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup takes one third of the screen height; for example, a display 1920 px tall
        // gives 640.
        popupHeight = dm.heightPixels / 3;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // 初始化列表
        initLists();
    }

    /**
     * This runs from onActivityCreated, after onCreateView has bound studentList and found the
     * popup lists, so none of them is null here. The adapters are built over the same list objects
     * the fragment later appends to. Grade data arrives asynchronously through
     * ParentClassesHandler.
     */
    private void initLists() {
        grades = new ArrayList<>();
        classes = new ArrayList<>();
        classMembers = new ArrayList<>();

        gradeAdapter = new GradeAdapter(getActivity(), grades, handler);
        classAdapter = new ClassAdapter(getActivity(), classes, handler);

        //获取年级和班级
        ApiClient.request("class/grade", null, new ParentClassesHandler(this));

        studentList.setDividerHeight(0);
        gradeList.setOnItemClickListener(this);
        classList.setOnItemClickListener(new ParentItemClickListener(this));
    }

    @OnClick(R.id.filter_layout)
    void filterClick() {
        toggleFilterPopup();
    }

    /**
     * 展示筛选框
     */
    protected void showFilterPopup() {

        // A new popup is created on each show; the true flag makes it focusable.
        filterPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        filterPopup.setFocusable(true);
        filterPopup.showAsDropDown(fLayout, 0, 0);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.setOnDismissListener(new ParentDismissListener(this));

        // 筛选icon
        filterImg.setImageDrawable(getResources().getDrawable(R.drawable.fragment_student_screen_icon_pre));
        // Translucent black over the filter area and the activity's main view dims everything
        // behind the open popup; dismissFilterPopup resets both to fully transparent.
        filterView.setBackgroundColor(Color.parseColor("#60000000"));
        mainView.setBackgroundColor(Color.parseColor("#60000000"));
        // Popup 内部View的触摸监听
        popupView.setOnTouchListener(new ParentTouchListener(this));

    }


    /**
     * The toggle depends only on whether filterPopup is null; ParentDismissListener clears it when
     * the popup closes by another path.
     */
    private void toggleFilterPopup() {
        if (filterPopup != null) {
            dismissFilterPopup();
        } else {
            showFilterPopup();
        }
    }

    final void dismissFilterPopup() {
        // The field is cleared also when the popup already closed by itself.
        if (filterPopup != null) {
            if (filterPopup.isShowing())
                filterPopup.dismiss();
            filterImg.setImageDrawable(getResources().getDrawable(R.drawable.fragment_student_screen_icon_nor));
            filterPopup = null;
            filterView.setBackgroundColor(Color.parseColor("#00000000"));
            mainView.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Handles taps in the grade list. position indexes both classMembers and grades, so the two
     * must hold the same grades in the same order. For example, tapping the second grade appends
     * every class name in classMembers.get(1) to classes and records grades.get(1) as
     * selectedGrade.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (classes.size() != 0 || classes != null) {
            classAdapter.clearItems();
            classAdapter.notifyDataSetChanged();
        }
        classList.setVisibility(View.VISIBLE);
        String[] members = classMembers.get(position);
        for (String member : members) {
            classes.add(member);
        }
        LogUtil.log(classes.toString());
        // Records the tapped position in the grade adapter and redraws the grade list.
        gradeAdapter.setSelectedPosition(position);
        gradeAdapter.notifyDataSetChanged();
        selectedGrade = grades.get(position);
    }
}
