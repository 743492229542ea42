/*
 * Drives MainActivity under Robolectric against the same SQLController database the activity
 * opens. Each test seeds rows first, then calls page(), which starts the activity only on first
 * use, so onCreate sees the seeded rows. The tests cover several things: the pager shape, how
 * columns map to view ids on both pages, and the date and count text for stored, empty and
 * unparsable dates. They also check image loading with its placeholder, and that fragment button
 * presses reach the activity only while it exists.
 */
package com.dalmerel.animal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmerel.animal.database.SQLController;
import com.dalmerel.animal.fragment.OneFragment;
import com.dalmerel.animal.fragment.TwoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every column fillRowOne writes by update. s2 is left out because insertLove sets it when it
     * creates the row.
     */
    private static final String[] COLUMNS = {"s3", "s4", "s5", "namelove", "s7", "s8", "s9", "s10",
            "s11", "s12", "s13", "s14", "s15", "s16", "s17", "s18", "s19"};
    /**
     * Uses the application context, the same one the activity's own SQLController gets, so rows
     * written here are what onCreate reads.
     */
    private final SQLController db = new SQLController(RuntimeEnvironment.getApplication());

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * The first call runs setup(), which takes the activity through create, start and resume;
     * later calls reuse that activity. Any seeding must therefore come before the first call.
     * Fails the test if no fragment of the given class is held by the fragment manager.
     */
    private Fragment page(Class<? extends Fragment> type) {
        if (activity == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            activity = controller.get();
        }
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Assumes the id names a TextView inside the page's view. That view exists here because page()
     * has already resumed the activity.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private void fillRowOne(String date, String time) {
        db.insertLove("s2", "v-s2");
        for (String column : COLUMNS) {
            // Asserting a count of 1 shows each update changed exactly the one row just inserted.
            assertEquals(1, db.updateLove(column, "v-" + column));
        }
        db.updateLove("date", date);
        db.updateLove("time", time);
    }

    @Test
    public void startShowsPageOneWithPageTwoBesideIt() {
        Fragment one = page(OneFragment.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // Both pages are resumed at start because ViewPager keeps one neighbouring page alive on
        // each side by default.
        assertTrue(one.isResumed() && page(TwoFragment.class).isResumed());
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void pageOneShowsRowOne() throws Exception {
        fillRowOne("2020-02-14", "08:30");
        Fragment one = page(OneFragment.class);
        // View ids sit one below their columns: s1 shows s2, s3 shows s4, s8 shows s9, and s5
        // shows namelove, which takes the sixth slot.
        assertEquals("v-s2", text(one, R.id.s1));
        assertEquals("v-s4", text(one, R.id.s3));
        assertEquals("v-namelove", text(one, R.id.s5));
        assertEquals("v-s9", text(one, R.id.s8));
        assertEquals("v-s13", text(one, R.id.s12));
        assertEquals("v-s14", text(one, R.id.s13));
        assertEquals("v-s16", text(one, R.id.s15));
        assertEquals("2020-02-14 08:30", text(one, R.id.tv_Date));
        Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2020-02-14 08:30");
        // Whole days are counted by integer division by 86,400,000 ms, so 36 hours after the
        // stored moment gives 1. The result matches the page as long as no day boundary passes
        // between the activity starting and this line.
        long days = (System.currentTimeMillis() - start.getTime()) / 86400000L;
        assertEquals(days + " days Love", text(one, R.id.tv_Count));
    }

    @Test
    public void pageTwoShowsRowTwoWithRowOnesDate() {
        fillRowOne("2020-02-14", "08:30");
        // Row two has only s2 set, so its other columns are null. The loop below expects those
        // views to show empty text.
        db.insertLove("s2", "second");
        Fragment two = page(TwoFragment.class);
        assertEquals("second", text(two, R.id.s1));
        for (int id : new int[]{R.id.s8, R.id.s12, R.id.s13, R.id.s15}) {
            assertEquals("", text(two, id));
        }
        // Page two shows row one's date and the same day count as page one, not anything from row
        // two.
        assertEquals("2020-02-14 08:30", text(two, R.id.tv_Date));
        assertEquals(text(page(OneFragment.class), R.id.tv_Count), text(two, R.id.tv_Count));
    }

    @Test
    public void emptyDatabaseShowsTodayAndNoDays() {
        // The full weekday name comes from the default locale, the same one the page's date text
        // must start with.
        String weekday = new SimpleDateFormat("EEEE").format(new Date());
        for (Fragment page : new Fragment[]{page(OneFragment.class), page(TwoFragment.class)}) {
            assertTrue(text(page, R.id.tv_Date).startsWith(weekday + " "));
            assertEquals("O day love", text(page, R.id.tv_Count));
        }
    }

    @Test
    public void unparsableDateLeavesCountAsItWas() {
        // Only date is set, so time is null and shows as the word null after a space. The date
        // cannot be parsed, so the count text stays empty.
        db.insertLove("date", "someday");
        Fragment one = page(OneFragment.class);
        assertEquals("someday null", text(one, R.id.tv_Date));
        assertEquals("", text(one, R.id.tv_Count));
    }

    @Test
    public void storedPathShowsItsImageAndMissingFileShowsPlaceholder() throws Exception {
        // A real 4x4 PNG is written so that decoding from the stored path yields a bitmap whose
        // width can be checked.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "us.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        db.insertLove("s3", picture.getPath());
        // s5 points at a file that does not exist. Its view, R.id.s4, must fall back to the anhdep
        // drawable, which the shadow identifies by resource id.
        db.updateLove("s5", picture.getPath() + ".missing");
        Fragment one = page(OneFragment.class);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) one.getView().findViewById(R.id.s2)).getDrawable();
        assertEquals(4, shown.getBitmap().getWidth());
        ImageView missing = one.getView().findViewById(R.id.s4);
        assertEquals(R.drawable.anhdep, shadowOf(missing.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void buttonPressReachesMainActivityUntilDetached() {
        OneFragment one = (OneFragment) page(OneFragment.class);
        TwoFragment two = (TwoFragment) page(TwoFragment.class);
        one.onButtonPressed(Uri.parse("love://one"));
        two.onButtonPressed(Uri.parse("love://two"));
        // After destroy, the later presses must add nothing. Exactly two log entries, in press
        // order, show that only the presses made while attached arrived.
        controller.pause().stop().destroy();
        one.onButtonPressed(Uri.parse("love://gone"));
        two.onButtonPressed(Uri.parse("love://gone"));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MainActivity");
        assertEquals(2, logs.size());
        assertEquals("onFragmentInteraction love://one", logs.get(0).msg);
        assertEquals("onFragmentInteraction love://two", logs.get(1).msg);
    }
}
