/*
 * Exercises the address-book tab, page 2 of MainActivity's pager, and its four child pages against
 * an in-process server: group chat, workmates, students and parents. Setup logs in, taps the
 * address-book icon, and takes the tab's fragment from the pager adapter; every helper looks views
 * up inside that fragment's view. Tab switches and clicks are followed by idle, which advances the
 * main clock 50 ms so short delayed posts run. Loads are awaited through the student load
 * indicator or the workmate adapter, and openFilter and pick drive the grade and class popup
 * shared by the students and parents pages. Calls and chats are checked through the intents that
 * MainActivity started.
 */
package cn.obterel.scard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.obterel.scard.TestSupport;
import cn.obterel.scard.activity.GroupchatActivity;
import cn.obterel.scard.adapter.FragmentListAdapter;
import cn.obterel.scard.meta.LinkListVO;

import com.fenlatix.Scard.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import school.SchoolServer;

/** The address-book tab (page 2 of MainActivity) and its four pages, against the in-process server. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {
    private SchoolServer server;
    private Activity main;
    private AddressListFragment page;

    @Before
    public void openAddressTab() {
        server = TestSupport.startServer();
        main = TestSupport.login("wanglaoshi", "123456");
        main.findViewById(R.id.img_addresslist).performClick();
        idle();
        // The pager's fragment at index 2 is the address-book tab; its view holds the title, the
        // four tab labels and the child page container.
        page = (AddressListFragment) ((FragmentListAdapter) ((ViewPager) main.findViewById(R.id.viewpager_main)).getAdapter()).getFragment(2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void idle() {
        // Advances the clock by 50 ms instead of just idling, so callbacks posted with a short
        // delay run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private Object shownPage() {
        // The child page currently placed in the tab's container, which is how the tests tell
        // which of the four pages is shown.
        return ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragment_addresslist_main);
    }

    private void tab(int id) {
        view(id).performClick();
        idle();
    }

    private ListView list(int id) {
        return (ListView) view(id);
    }

    /** The workmate list as the rows show it: the letter of a header row, the name of a person. */
    private List<String> rows() {
        ListAdapter adapter = list(R.id.fragment_workmatelist).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            LinkListVO item = (LinkListVO) adapter.getItem(i);
            // Header rows are not linkmen and show their letter through getUserDir; person rows
            // show the name.
            rows.add(item.isLinkman() ? item.getName() : item.getUserDir());
        }
        return rows;
    }

    private void openWorkmates() {
        tab(R.id.fragment_addresslist_workmete);
        // The workmate list is filled asynchronously, so opening the page waits for its adapter.
        TestSupport.await(() -> list(R.id.fragment_workmatelist).getAdapter() != null);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private PopupWindow openFilter() {
        view(R.id.filter_layout).performClick();
        idle();
        // The popup is not held by the page, so it is found as the latest popup the application
        // shadow recorded.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    /** Picks grade and class in the filter popup and waits for that class's list. */
    private void pick(PopupWindow popup, int grade, int clazz) {
        ListView grades = (ListView) popup.getContentView().findViewById(R.id.filter_grade);
        // The class list becomes visible only once a grade item is clicked, and clicking a class
        // closes the popup and starts loading that class.
        grades.performItemClick(null, grade, grade);
        ListView classes = (ListView) popup.getContentView().findViewById(R.id.filter_class);
        assertEquals(View.VISIBLE, classes.getVisibility());
        classes.performItemClick(null, clazz, clazz);
        assertFalse(popup.isShowing());
        // The load indicator going to GONE marks the end of the class load.
        TestSupport.await(() -> view(R.id.fragment_student_load).getVisibility() == View.GONE);
    }

    @Test
    public void tabsShowTheirPagesAndMoveTheIndicator() {
        assertEquals("通讯录", text(R.id.txt_title));
        assertEquals(View.INVISIBLE, view(R.id.img_back).getVisibility());
        assertTrue(shownPage() instanceof GroupchatFragment);

        tab(R.id.fragment_addresslist_parents);
        assertTrue(shownPage() instanceof ParentFragment);
        TestSupport.await(() -> view(R.id.fragment_student_load).getVisibility() == View.GONE);
        // The selected tab's text turns white and the others grey.
        assertEquals(0xFFFFFFFF, ((TextView) view(R.id.fragment_addresslist_parents)).getCurrentTextColor());
        assertEquals(0xFF666666, ((TextView) view(R.id.fragment_addresslist_groupchat)).getCurrentTextColor());
        // The parents tab is the fourth on screen: the indicator slides to three quarters of the width.
        android.view.animation.Animation slide = view(R.id.fragment_addresslist_groupchat_slide_image).getAnimation();
        android.view.animation.Transformation end = new android.view.animation.Transformation();
        // getTransformation needs an initialized animation, and a time 1000 ms past its start is
        // taken as the end, so the matrix's x translation is where the indicator stops; on a 320
        // px screen, 320 / 4 * 3 gives 240, within the 1 px tolerance.
        slide.initialize(10, 10, 10, 10);
        slide.getTransformation(slide.getStartTime() + 1000, end);
        float[] values = new float[9];
        end.getMatrix().getValues(values);
        int width = main.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width / 4 * 3, values[android.graphics.Matrix.MTRANS_X], 1);

        tab(R.id.fragment_addresslist_students);
        assertTrue(shownPage() instanceof StudentAddressFragment);
        TestSupport.await(() -> view(R.id.fragment_student_load).getVisibility() == View.GONE);
        tab(R.id.fragment_addresslist_workmete);
        assertTrue(shownPage() instanceof WorkmateFragment);
    }

    @Test
    public void workmatesAreGroupedByPinyinAndLettersJump() {
        openWorkmates();
        // Each letter header comes before the names filed under it; Z has two names, so the 11
        // rows hold 5 headers and 6 people.
        assertEquals(Arrays.asList("A", "安然", "C", "陈静", "L", "李老师", "W", "王老师", "Z", "张三", "赵敏"), rows());
        assertEquals(View.GONE, view(R.id.fragment_workmate_load).getVisibility());
        // A teacher without a picture address gets the default avatar.
        ListView rowsView = list(R.id.fragment_workmatelist);
        // Position 1 is the first person row, which directly follows the "A" header.
        ImageView icon = (ImageView) rowsView.getAdapter().getView(1, null, rowsView).findViewById(R.id.linkman_list_usericon);
        assertEquals(R.drawable.avator_default, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // The side bar over the list: a touch at its bottom end jumps to the last letter, Z.
        ListView workmates = list(R.id.fragment_workmatelist);
        float density = main.getResources().getDisplayMetrics().density;
        // A touch 20 dp in from the right edge and 11 dp above the bottom lands on the side bar's
        // last letter, which selects position 8, the "Z" header: A, 安然, C, 陈静, L, 李老师, W, 王老师 take
        // positions 0 to 7.
        touch(workmates, MotionEvent.ACTION_DOWN, workmates.getWidth() - 20 * density, workmates.getHeight() - 11 * density);
        assertEquals(8, workmates.getSelectedItemPosition());
        touch(workmates, MotionEvent.ACTION_UP, workmates.getWidth() - 20 * density, workmates.getHeight() - 11 * density);

        // After leaving the page and coming back, the letter column still jumps and shows the letter.
        tab(R.id.fragment_addresslist_students);
        TestSupport.await(() -> view(R.id.fragment_student_load).getVisibility() == View.GONE);
        openWorkmates();
        ListView letters = list(R.id.fragment_workmatelist_select);
        // The letter column lists the alphabet from A at position 0, so W is at position 22.
        View w = letters.getAdapter().getView(22, null, letters).findViewById(R.id.item_simple_selecttext);
        assertEquals("W", ((TextView) w).getText().toString());
        touch(w, MotionEvent.ACTION_DOWN, 1, 1);
        idle();
        // Touching W selects position 6, the "W" header, and shows W in the hint view until the
        // finger lifts.
        assertEquals(6, list(R.id.fragment_workmatelist).getSelectedItemPosition());
        assertEquals(View.VISIBLE, view(R.id.fragment_workmate_hint_img).getVisibility());
        assertEquals("W", text(R.id.fragment_workmate_hint_img));
        touch(w, MotionEvent.ACTION_UP, 1, 1);
        TestSupport.await(() -> view(R.id.fragment_workmate_hint_img).getVisibility() == View.GONE);
    }

    @Test
    public void searchHighlightsMatchesAndCancelRestoresTheList() {
        openWorkmates();
        ((EditText) view(R.id.seartch_people)).setText("老师");
        idle();
        // A search shows a "同事" header row followed only by the matching names.
        assertEquals(Arrays.asList("同事", "李老师", "王老师"), rows());
        assertEquals(View.VISIBLE, view(R.id.cancel_edit).getVisibility());
        ListView workmates = list(R.id.fragment_workmatelist);
        TextView name = (TextView) workmates.getAdapter().getView(2, null, workmates).findViewById(R.id.linkman_list_username);
        Spanned shown = (Spanned) name.getText();
        ForegroundColorSpan span = shown.getSpans(0, shown.length(), ForegroundColorSpan.class)[0];
        // Row 2 is 王老师, and the highlight covers "老师" from index 1 up to the end at 3.
        assertEquals(1, shown.getSpanStart(span));
        assertEquals(3, shown.getSpanEnd(span));

        ((EditText) view(R.id.seartch_people)).setText("赵");
        idle();
        assertEquals(Arrays.asList("同事", "赵敏"), rows());

        view(R.id.cancel_edit).performClick();
        idle();
        // Cancel clears the search box and brings back all 11 rows, headers included.
        assertEquals(11, rows().size());
        assertEquals("", text(R.id.seartch_people));
        assertEquals(View.GONE, view(R.id.cancel_edit).getVisibility());
    }

    @Test
    public void workmateRowCallsAfterConfirmAndOpensTheChat() {
        openWorkmates();
        ListView workmates = list(R.id.fragment_workmatelist);
        // Position 7 is 王老师; tapping the phone icon asks for confirmation first, and the call
        // intent is started only after the positive button.
        View row = workmates.getAdapter().getView(7, null, workmates);
        row.findViewById(R.id.linkman_list_userphone).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("呼叫王老师", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());

        row.findViewById(R.id.fragment_work_message).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupchatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is opened with the workmate's IM id as "GroupID".
        assertEquals("im_wanglaoshi", chat.getStringExtra("GroupID"));
    }

    @Test
    public void studentsOfAClassThroughTheFilterWhichReopensAndShowsAnEmptyClass() {
        tab(R.id.fragment_addresslist_students);
        TestSupport.await(() -> view(R.id.fragment_student_load).getVisibility() == View.GONE);
        PopupWindow popup = openFilter();
        // While the filter popup is open, the student view has a background set.
        assertNotNull(view(R.id.fragment_student_view).getBackground());
        // Grade 0 and class 0 give 2015级1班 with two students.
        pick(popup, 0, 0);
        assertEquals("2015级1班", text(R.id.fragment_student_class));
        assertEquals("2人", text(R.id.fragment_student_person));
        ListView students = list(R.id.fragment_student_list);
        assertEquals(2, students.getAdapter().getCount());
        View row = students.getAdapter().getView(0, null, students);
        assertEquals("刘洋", ((TextView) row.findViewById(R.id.fragment_student_name)).getText().toString());
        row.findViewById(R.id.fragment_student_phone).performClick();
        assertEquals("tel:13900000001", shadowOf(main).getNextStartedActivity().getDataString());

        // A popup closed by a touch outside it (or Back) opens again on the next tap.
        popup = openFilter();
        popup.dismiss();
        idle();
        PopupWindow again = openFilter();
        // After a dismissal, the next tap opens a new popup instance rather than reusing the
        // closed one.
        assertNotSame(popup, again);

        // A class without students shows its own header and an empty list, not the last class's.
        pick(again, 0, 1);
        assertEquals("2015级2班", text(R.id.fragment_student_class));
        assertEquals("0人", text(R.id.fragment_student_person));
        assertEquals(0, list(R.id.fragment_student_list).getAdapter().getCount());
    }

    @Test
    public void parentsOfAClassCanBeCalledAndMessaged() {
        tab(R.id.fragment_addresslist_parents);
        TestSupport.await(() -> view(R.id.fragment_student_load).getVisibility() == View.GONE);
        // Grade 1 and class 0 give 2016级1班 with a single parent, whose row offers both calling and
        // messaging.
        pick(openFilter(), 1, 0);
        assertEquals("2016级1班", text(R.id.fragment_student_class));
        assertEquals("1人", text(R.id.fragment_student_person));
        ListView parents = list(R.id.fragment_student_list);
        View row = parents.getAdapter().getView(0, null, parents);
        assertEquals("周杰家长", ((TextView) row.findViewById(R.id.fragment_parent_name)).getText().toString());
        row.findViewById(R.id.fragment_parent_phone).performClick();
        assertEquals("tel:13700000003", shadowOf(main).getNextStartedActivity().getDataString());
        row.findViewById(R.id.fragment_parent_message).performClick();
        assertEquals("im_zhoujie_p", shadowOf(main).getNextStartedActivity().getStringExtra("GroupID"));

        // A popup closed by itself opens again on the next tap here too.
        PopupWindow popup = openFilter();
        popup.dismiss();
        idle();
        // The parents page also opens a new popup after the previous one was dismissed.
        assertNotSame(popup, openFilter());
    }
}
