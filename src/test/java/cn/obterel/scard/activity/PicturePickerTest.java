/*
 * Exercises the picture picker activities and the two image viewers against MediaStore rows that
 * setup inserts: a and b in bucket 11 ("DCIM") and c in bucket 22 ("Pictures"). Each inserted row
 * is backed by a real 40×30 PNG at the path the store assigned, so the grids and viewers can
 * decode it. Tests reach the grids through loadedGrid, which uses the polling await helper, and
 * tap cells with tapCell. They then read back checked states, the button text, the album list and
 * the result intent's "dataList" and "highQuality" extras. The count limit comes from the stored
 * "IMAGE_NUM" preference, which the limit test sets before the picker starts.
 */
package cn.obterel.scard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.obterel.scard.util.PrefUtils;
import cn.obterel.scard.widget.CheckableImageView;
import cn.obterel.scard.widget.ImagePageView;

import com.fenlatix.Scard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import uk.co.senab.photoview.PhotoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/** The picture picker (DemoActivity/DefaultFragment, AlbumActivity, ImageGridActivity) and the two viewers. */
@RunWith(RobolectricTestRunner.class)
public class PicturePickerTest {

    Context context;
    /**
     * Absolute paths of the three inserted pictures; the all-pictures grid lists them as c, b, a,
     * and the Pictures album holds only c.
     */
    String a, b, c;

    @Before
    public void addImages() throws Exception {
        context = RuntimeEnvironment.getApplication();
        a = addImage("a.png", 11, "DCIM");
        b = addImage("b.png", 11, "DCIM");
        c = addImage("c.png", 22, "Pictures");
    }

    /** A real small PNG listed in the MediaStore under the given album; the store picks its path. */
    String addImage(String name, int bucketId, String bucketName) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, bucketName + "/"); // the album's name
        values.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        // The insert gives only a content Uri, so the row is queried back to read the file path
        // the store chose for DATA.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
            // The parent folder is created before writing so ImageIO can create the file at the
            // chosen path.
            file.getParentFile().mkdirs();
            // A real PNG on disk, so a viewer's drawable becomes non-null only after the picture
            // has actually been decoded.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
            return file.getAbsolutePath();
        }
    }

    /**
     * Runs at most 250 rounds of idling the main looper and sleeping 20 ms, about 5 seconds, and
     * then checks once more so that a timeout fails with "timed out".
     */
    static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** Taps the grid cell at position, the way a person would. */
    static CheckableImageView tapCell(GridView grid, int position) {
        // With a null convertView the adapter builds a fresh cell, so its checked state comes from
        // the adapter and not from a reused view; the album-switch check relies on that.
        CheckableImageView cell = (CheckableImageView) grid.getAdapter().getView(position, null, grid);
        cell.performClick();
        return cell;
    }

    static GridView loadedGrid(Activity activity, int count) throws Exception {
        final GridView grid = (GridView) activity.findViewById(R.id.gridView);
        final ListView buckets = (ListView) activity.findViewById(R.id.listview);
        // Also waits for the album list's adapter, because the tests open and click it right
        // after.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count && buckets.getAdapter() != null);
        return grid;
    }

    @Test
    public void pickerListsAlbumsAndReturnsCheckedPathsWithQuality() throws Exception {
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        GridView grid = loadedGrid(activity, 3);
        ListView buckets = (ListView) activity.findViewById(R.id.listview);
        assertEquals(3, buckets.getAdapter().getCount()); // all pictures, Pictures, DCIM

        activity.findViewById(R.id.album_view).performClick();
        // Tapping the album title opens the album list, and picking a row hides it again and
        // renames the title.
        assertEquals(View.VISIBLE, buckets.getVisibility());
        buckets.getAdapter().getView(1, null, buckets).performClick();
        assertEquals("Pictures", ((TextView) activity.findViewById(R.id.album_view)).getText().toString());
        assertEquals(View.GONE, buckets.getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(c, grid.getAdapter().getItem(0));
        // Checks c while only the Pictures album is shown.
        tapCell(grid, 0);

        buckets.getAdapter().getView(0, null, buckets).performClick();
        assertEquals(3, grid.getAdapter().getCount());
        // Back in all pictures, c at position 0 is still checked, so checks survive an album
        // switch.
        assertTrue(((CheckableImageView) grid.getAdapter().getView(0, null, grid)).isChecked());
        assertEquals(a, grid.getAdapter().getItem(2));
        assertTrue(tapCell(grid, 2).isChecked());
        assertTrue(tapCell(grid, 1).isChecked());
        assertFalse(tapCell(grid, 1).isChecked()); // a second tap unchecks
        // Two checked out of the limit of nine: c and a, with b checked and then unchecked.
        assertEquals("完成(2/9)", ((TextView) activity.findViewById(R.id.btn_ok)).getText().toString());

        activity.findViewById(R.id.pic_quality).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The quality choices sit in the first child of the dialog's content; findText picks the
        // option by its text.
        ViewGroup rows = (ViewGroup) dialog.findViewById(android.R.id.content);
        findText((ViewGroup) rows.getChildAt(0), "高清").performClick();
        assertEquals("高清", ((TextView) activity.findViewById(R.id.pic_quality)).getText().toString());

        activity.findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Only the two pictures left checked come back, c first and then a, together with the
        // high-quality flag set by the dialog.
        assertEquals(Arrays.asList(c, a), result.getStringArrayListExtra("dataList"));
        assertTrue(result.getBooleanExtra("highQuality", false));
    }

    /**
     * Searches only the direct children of the group, returns the first TextView whose text
     * contains the given text, and fails the test when none does.
     */
    static View findText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        throw new AssertionError("no " + text);
    }

    @Test
    public void countLimitRefusesOneMore() throws Exception {
        PrefUtils.putInt(context, "IMAGE_NUM", 7); // 7 pictures already attached: 2 more allowed
        Activity activity = Robolectric.buildActivity(DemoActivity.class).setup().get();
        GridView grid = loadedGrid(activity, 3);
        tapCell(grid, 0);
        tapCell(grid, 1);
        // Two more pictures fit within the limit, so no toast appears while checking them.
        assertNull(ShadowToast.getLatestToast());
        // The third tap is refused: the cell stays unchecked and the limit toast appears.
        assertFalse(tapCell(grid, 2).isChecked());
        assertEquals("最多只能选择9张图片", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_ok).performClick();
        // The result holds only the two accepted pictures, c and b.
        assertEquals(Arrays.asList(c, b), shadowOf(activity).getResultIntent().getStringArrayListExtra("dataList"));
    }

    @Test
    public void albumActivityPicksPreviewsAndConfirms() throws Exception {
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        GridView grid = loadedGrid(activity, 3);
        // The preview button stays disabled until a picture is checked; checking one also shows
        // the bottom bar.
        assertFalse(activity.findViewById(R.id.pic_browser).isEnabled());
        tapCell(grid, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pic_browser_bottom).getVisibility());

        activity.findViewById(R.id.pic_browser).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the checked paths as a serializable extra, here only b at grid position
        // 1.
        assertEquals(Arrays.asList(b), preview.getSerializableExtra("dataList"));

        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(b), shadowOf(activity).getResultIntent().getStringArrayListExtra("dataList"));
    }

    @Test
    public void imageGridActivityHostsThePicker() throws Exception {
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        // The hosting activity adds the picker fragment under this tag, and its grid behaves like
        // the one in DemoActivity.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ImageGridActivity"));
        tapCell(loadedGrid(activity, 3), 0);
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(Arrays.asList(c), shadowOf(activity).getResultIntent().getStringArrayListExtra("dataList"));
    }

    @Test
    public void imageBrowserShowsTheChosenImages() throws Exception {
        Intent intent = new Intent(context, ImageBrowserActivity.class)
                .putExtra("dataList", new ArrayList<>(Arrays.asList(a, b))).putExtra("currIndex", 1);
        ImageBrowserActivity activity = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // Waits until the pager has both pages and every page's image has a drawable, which means
        // both files were decoded.
        await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImagePageView) pager.getChildAt(i)).getImageView().getDrawable() == null) return false;
            }
            return pager.getChildCount() == 2;
        });
        assertNull(ShadowToast.getLatestToast()); // no "load failed" for pages that loaded
        activity.findViewById(R.id.back_view).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void photoViewShowsUrlsAndClosesOnTap() throws Exception {
        Intent intent = new Intent(context, PhotoViewActivity.class)
                .putExtra("imagesUrl", new String[]{"file://" + a, "file://" + b});
        PhotoViewActivity activity = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vPager);
        assertEquals(2, pager.getAdapter().getCount());
        PhotoView photo = (PhotoView) pager.getChildAt(0);
        await(() -> photo.getDrawable() != null);

        float x = photo.getDisplayRect().centerX(), y = photo.getDisplayRect().centerY(); // on the picture
        long now = SystemClock.uptimeMillis();
        // A press and a release 50 ms apart at the same point make a single tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tap does not close the viewer at once; the close runs only after the clock is
        // advanced by 400 ms.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.isFinishing());
    }
}
