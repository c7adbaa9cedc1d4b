/*
 * Drives MainActivity's notice screens against the in-process server: the school list that pages
 * as it scrolls, the grade and class lists its tabs swap in, the role check on posting, and the
 * homework list. Tests seed the server's data through seeded and record before logging in. They
 * then read the shown fragment's adapter, page counter and list view directly. Selecting the last
 * loaded row triggers the next page, and settle runs the looper a while afterwards so that a stray
 * extra request would show up as a changed count or page.
 */
package cn.obterel.scard.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import cn.obterel.scard.TestSupport;
import cn.obterel.scard.activity.MainActivity;
import cn.obterel.scard.activity.PhotoViewActivity;
import cn.obterel.scard.meta.HomeWorkVO;
import cn.obterel.scard.meta.NotificationVO;

import com.fenlatix.Scard.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import school.SchoolServer;

/** The notices tab (school, grade and class lists) and the homework tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListsTest {
    private SchoolServer server;

    @Before
    public void startServer() {
        server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private JsonArray seeded(String key) {
        // Gson hands back the array itself, not a copy, so adding to it changes the data the
        // server answers from.
        return server.data.getAsJsonObject("notices").getAsJsonArray(key);
    }

    private static JsonObject record(String content, long time, String image) {
        // One seeded item, always by lilaoshi; a null image still gives an empty images array
        // rather than no key.
        JsonObject item = new JsonObject();
        item.addProperty("content", content);
        item.addProperty("createTime", time);
        item.addProperty("teacher", "lilaoshi");
        JsonArray images = new JsonArray();
        if (image != null) {
            images.add(image);
        }
        item.add("images", images);
        return item;
    }

    private static MainActivity noticesTab(String name, String password) {
        MainActivity main = (MainActivity) TestSupport.login(name, password);
        main.findViewById(R.id.img_school).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A page of MainActivity's ViewPager, under the tag that FragmentPagerAdapter gives it. */
    private static android.support.v4.app.Fragment page(MainActivity main, int position) {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id, ":" and
        // the position, so page 0 is the homework list and page 1 the notices tab.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager_main + ":" + position);
    }

    private static NotificationsFragment shown(MainActivity main) {
        // The school, grade and class lists all occupy content_frame; the grade and class
        // fragments are subclasses of NotificationsFragment, which the instanceof checks below
        // rely on.
        return (NotificationsFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Lets the list scroll and the looper run a while, to see that no further page comes. */
    private static void settle() throws InterruptedException {
        // Ten rounds of 50 ms of looper time plus 30 ms of real sleep, so work off the main looper
        // also gets time to deliver a page.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
    }

    @Test
    public void schoolListPagesToTheEndAndTabsSwitchScope() throws Exception {
        // 21 seeded notices plus the 2 already in the server data make 23: page 1 shows 20, newest
        // first, and page 2 the remaining 3. Only notice 20 carries an image.
        for (int i = 0; i < 21; i++) {
            JsonObject notice = record("内容" + i, 1500000000000L + i, i == 20 ? "http://school.example/p.jpg" : null);
            notice.addProperty("type", 1);
            notice.addProperty("title", "通知" + i);
            seeded("list").add(notice);
        }
        MainActivity main = noticesTab("wanglaoshi", "123456");
        TestSupport.await(() -> shown(main) != null && shown(main).adapter != null && shown(main).adapter.getCount() == 20);
        NotificationsFragment school = shown(main);
        assertEquals(1, school.page);
        assertTrue(school.mListView.hasMoreItems());
        assertEquals("通知20", school.adapter.getNotification(0).getTitle());
        // The row shows the teacher's display name, not the login stored in the record.
        assertEquals("李老师", ((TextView) school.mListView.getChildAt(0).findViewById(R.id.txt_sender)).getText().toString());

        // Row 0 is notice 20, the only one with an image, so its photo opens the viewer with that
        // single URL.
        school.mListView.getChildAt(0).findViewById(R.id.img_photo).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(new String[] {"http://school.example/p.jpg"}, viewer.getStringArrayExtra("imagesUrl"));

        // Selecting the last loaded row, 19, scrolls to the end and fetches page 2.
        school.mListView.setSelection(19);
        TestSupport.await(() -> school.adapter.getCount() == 23);
        assertEquals(2, school.page);
        assertFalse(school.mListView.hasMoreItems());
        // With hasMoreItems false, scrolling away and back to the end must not ask again, so the
        // page stays 2 and the count 23.
        school.mListView.setSelection(0);
        settle();
        school.mListView.setSelection(22);
        settle();
        assertEquals(2, school.page);
        assertEquals(23, school.adapter.getCount());
        assertEquals("开学通知", school.adapter.getNotification(22).getTitle());

        main.findViewById(R.id.layout_grade).performClick();
        TestSupport.await(() -> shown(main) instanceof GradeNotificationsFragment && shown(main).adapter.getCount() == 1);
        assertEquals("三年级家长会", shown(main).adapter.getNotification(0).getTitle());
        // The selected tab's label takes the highlight colour.
        assertEquals(main.getResources().getColor(R.color.color_187EF4), ((TextView) main.findViewById(R.id.txt_grade)).getCurrentTextColor());
        main.findViewById(R.id.layout_class).performClick();
        TestSupport.await(() -> shown(main) instanceof ClassNotificationsFragment && shown(main).adapter.getCount() == 1);
        assertEquals("二班春游", shown(main).adapter.getNotification(0).getTitle());
    }

    @Test
    public void schoolPageAnsweringAfterTheSwitchToGradeIsLeft() throws Exception {
        CountDownLatch switched = new CountDownLatch(1);
        // The school request blocks until the latch opens, so its empty first page is answered
        // only after the grade list is shown.
        server.on("notice/school", request -> {
            switched.await(10, TimeUnit.SECONDS);
            return JsonParser.parseString("{\"currentPage\":1,\"notices\":[]}");
        });
        MainActivity main = noticesTab("wanglaoshi", "123456");
        main.findViewById(R.id.layout_grade).performClick();
        TestSupport.await(() -> shown(main) instanceof GradeNotificationsFragment && shown(main).adapter.getCount() == 1);
        switched.countDown();
        settle();
        // The late school reply must not touch the grade list now shown, which keeps its single
        // item.
        assertEquals(1, shown(main).adapter.getCount());
    }

    @Test
    public void userWithoutRoleMayNotPost() {
        // A type of 0 gives the user no role to post with.
        server.users().getAsJsonObject("wanglaoshi").addProperty("type", 0);
        MainActivity main = noticesTab("wanglaoshi", "123456");
        // Page 1 is the notices tab; its add button is refused with a toast, and nothing is
        // started.
        page(main, 1).getView().findViewById(R.id.img_add).performClick();
        assertEquals("您没有权限发布通知", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeworkListPagesToTheEnd() throws Exception {
        // 20 homeworks for class 401 fill exactly one page; the server's own 2 bring the total to
        // 22 once page 2 arrives.
        for (int i = 0; i < 20; i++) {
            JsonObject homework = record("作业" + i, 1500000000000L + i, null);
            homework.addProperty("subject", "数学");
            JsonArray classes = new JsonArray();
            classes.add(401);
            homework.add("classIds", classes);
            seeded("homework").add(homework);
        }
        MainActivity main = (MainActivity) TestSupport.login("lilaoshi", "654321");
        HomeWorkFragment homework = (HomeWorkFragment) page(main, 0);
        TestSupport.await(() -> homework.adapter.getCount() == 20);
        assertEquals("作业19", homework.adapter.getHomeWork(0).getContent());
        // The class ID 401 is shown as the class name from the server's data.
        assertEquals("接收人：四年级一班", ((TextView) homework.mListView.getChildAt(0).findViewById(R.id.txt_classes)).getText().toString());
        homework.mListView.setSelection(19);
        TestSupport.await(() -> homework.adapter.getCount() == 22);
        HomeWorkVO last = homework.adapter.getHomeWork(21);
        assertEquals("背诵课文《秋天》。", last.getContent());
        assertEquals("三年级一班", last.getClasses()[0]);
        // After settling, the page is still 2, so no page 3 was requested.
        settle();
        assertEquals(2, homework.page);
        assertFalse(homework.mListView.hasMoreItems());
    }
}
