/*
 * Robolectric tests of TimePickerView as a popup. Each test opens it on the activity's decor view,
 * reads and drags its PickerView columns, found by id in getContentView, and taps its confirm,
 * cancel and backdrop views. `selected` collects what the listener receives. Times taken from the
 * clock are checked against a window measured just before and just after the call, so the outcome
 * does not depend on when the test runs. idle lets queued main-looper work run before a confirm.
 */
package com.elviza.cenggeche.ui.view;

import static com.elviza.cenggeche.ui.view.PickerViewTest.drag;
import static com.elviza.cenggeche.ui.view.PickerViewTest.itemHeight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elviza.cenggeche.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimePickerViewTest {

    /**
     * The mode strings also serve as SimpleDateFormat patterns for the confirmed text, as
     * confirmSendsTheSelectionInTheModesShapeAndCloses uses them.
     */
    private static final String[] MODES = {TimePickerView.DISPLAY_YMDHMS, TimePickerView.DISPLAY_YMD,
            TimePickerView.DISPLAY_HMS, TimePickerView.DISPLAY_HM};
    /**
     * Ordered from year to second; index i here matches LABELS[i], the characters of the
     * visibility strings and the entries of the shown patterns.
     */
    private static final int[] PICKERS = {R.id.pvw_year, R.id.pvw_month, R.id.pvw_day, R.id.pvw_hour,
            R.id.pvw_minute, R.id.pvw_second};
    private static final int[] LABELS = {R.id.tvw_year, R.id.tvw_month, R.id.tvw_day, R.id.tvw_hour,
            R.id.tvw_minute, R.id.tvw_second};

    private View anchor;
    private TimePickerView picker;
    private final List<String> selected = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = activity.getWindow().getDecorView();
        picker = new TimePickerView(activity);
        picker.setOnTimeSelectListener(selected::add);
    }

    private PickerView column(int id) {
        return picker.getContentView().findViewById(id);
    }

    private void tap(int id) {
        picker.getContentView().findViewById(id).performClick();
    }

    private static Date clockPlus20() {
        // The clock plus 20 minutes: the tests expect the picker to open at this time.
        return new Date(System.currentTimeMillis() + 20 * 60 * 1000);
    }

    /** Whether the text is the time, in the pattern, of some second from `from` to `to`. */
    private static boolean within(String text, Date from, Date to, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Steps through the window in half seconds, from one second before `from` to one second
        // after `to`, so no whole second that could have been shown is skipped.
        for (long t = from.getTime() - 1000; t <= to.getTime() + 1000; t += 500) {
            if (format.format(new Date(t)).equals(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears earlier results, so the size check below proves that confirm calls the listener
     * exactly once.
     */
    private String confirm() {
        selected.clear();
        tap(R.id.tvw_confirm);
        assertFalse(picker.isShowing());
        assertEquals(1, selected.size());
        return selected.get(0);
    }

    private void idle() {
        // Advances the paused main looper's clock by two seconds and runs any messages that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void openFillsTheColumnsAtTheClockPlus20MinutesInEachMode() {
        // For each mode, the pattern of each column it shows, with null where the mode hides that
        // column.
        String[][] shown = {{"yyyy", "MM", "dd", "HH", "mm", "ss"}, {"yyyy", "MM", "dd"},
                {null, null, null, "HH", "mm", "ss"}, {null, null, null, "HH", "mm"}};
        for (int m = 0; m < MODES.length; m++) {
            picker.setMode(MODES[m]);
            Date before = clockPlus20();
            picker.showPopWinPresentTime(anchor);
            Date after = clockPlus20();

            assertTrue(picker.isShowing());
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, picker.getWidth());
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, picker.getHeight());
            assertEquals(0x80000000, ((ColorDrawable) picker.getBackground()).getColor());
            StringBuilder text = new StringBuilder();
            StringBuilder pattern = new StringBuilder();
            for (int i = 0; i < shown[m].length; i++) {
                if (shown[m][i] != null) {
                    // the day column holds its first day and tomorrow's: its pick is select_day
                    text.append(i == 2 ? TimePickerView.select_day : column(PICKERS[i]).getSelected()).append(' ');
                    pattern.append(shown[m][i]).append(' ');
                }
            }
            // Text and pattern carry the same trailing spaces, so a formatted instant can match
            // the text exactly.
            assertTrue(MODES[m] + ": " + text,
                    within(text.toString(), before, after, pattern.toString()));
            picker.dismiss();
        }
    }

    @Test
    public void setModeShowsTheModesColumnsAndLabels() {
        // One character per column from year to second, '1' for visible and '0' for gone; for
        // example, "001110" means DISPLAY_HM shows day, hour and minute.
        String[] visible = {"111111", "111000", "000111", "001110"};
        for (int m = 0; m < MODES.length; m++) {
            picker.setMode(MODES[m]);
            for (int i = 0; i < PICKERS.length; i++) {
                int expected = visible[m].charAt(i) == '1' ? View.VISIBLE : View.GONE;
                assertEquals(MODES[m] + " column " + i, expected,
                        picker.getContentView().findViewById(PICKERS[i]).getVisibility());
                assertEquals(MODES[m] + " label " + i, expected,
                        picker.getContentView().findViewById(LABELS[i]).getVisibility());
            }
        }
    }

    @Test
    public void dragOnTheMonthRefillsTheLaterColumnsInTurnAndIsConfirmed() {
        picker.showPopWinPresentTime(anchor);
        PickerView month = column(R.id.pvw_month);
        String year = column(R.id.pvw_year).getSelected();
        int from = Integer.parseInt(month.getSelected());

        // A downward drag of one item should reach the previous month; from January the test drags
        // up to February instead.
        drag(month, (from == 1 ? -1 : 1) * itemHeight(month));
        String picked = month.getSelected();
        assertEquals(from == 1 ? "02" : String.format("%02d", from - 1), picked);
        // After a month change the later columns are expected to restart at their first items, so
        // the day reads "01" and the confirmed clock reads midnight.
        assertEquals("01", column(R.id.pvw_day).getSelected());
        idle();

        assertEquals(year + "-" + picked + "-01 00:00:00", confirm());
    }

    @Test
    public void confirmSendsTheSelectionInTheModesShapeAndCloses() {
        for (String mode : MODES) {
            picker.setMode(mode);
            Date before = clockPlus20();
            picker.showPopWinPresentTime(anchor);
            Date after = clockPlus20();
            String time = confirm();
            assertTrue(mode + ": " + time, within(time, before, after, mode));
        }

        // With no listener, confirm must still close the popup.
        picker.setOnTimeSelectListener(null);
        picker.showPopWinPresentTime(anchor);
        tap(R.id.tvw_confirm);
        assertFalse(picker.isShowing());
    }

    @Test
    public void cancelAndBackdropCloseWithoutCallingTheListener() {
        for (int id : new int[]{R.id.tvw_cancel, R.id.llt_all}) {
            picker.showPopWinPresentTime(anchor);
            tap(id);
            assertFalse(picker.isShowing());
        }
        assertTrue(selected.isEmpty());
    }

    @Test
    public void hidingPastTimesStartsTheColumnsAtTheClockPlus20Minutes() {
        Date before = clockPlus20();
        // The window brackets setIsDisplayPastTime, so the test treats that call as the moment the
        // start time is read from the clock.
        picker.setIsDisplayPastTime(false);
        Date after = clockPlus20();
        picker.showPopWinPresentTime(anchor);
        // Reopening selects every column's first item, so the confirmed time is the columns' lower
        // bound; only the date and hour are compared.
        picker.showPopWin(anchor);

        String first = confirm();
        assertTrue(first, within(first.substring(0, 13), before, after, "yyyy-MM-dd HH"));
    }

    @Test
    public void aColumnsLowerBoundHoldsOnlyWhileTheEarlierColumnsMatchStartTime() {
        picker.setIsDisplayPastTime(false);
        picker.showPopWinPresentTime(anchor);
        PickerView year = column(R.id.pvw_year);
        int next = Integer.parseInt(year.getSelected()) + 1;

        // One item up moves to the next year. Once the year differs from the start year, the month
        // to second are expected to drop back to their first items.
        drag(year, -itemHeight(year));
        idle();

        assertEquals(next + "-01-01 00:00:00", confirm());
    }

    @Test
    public void secondsColumnHoldsEachSecondOnce() {
        picker.showPopWinPresentTime(anchor);
        picker.showPopWin(anchor);
        PickerView second = column(R.id.pvw_second);

        // More than 60 items up ends clamped at the last item, so reading "59" shows that the
        // column ends there rather than repeating.
        drag(second, -60.2f * itemHeight(second));

        assertEquals("59", second.getSelected());
    }

    @Test
    public void reopenSelectsEveryColumnsFirstItem() {
        // a new picker's first open without a time starts at startTime's fields too
        picker.showPopWin(anchor);
        assertEquals("1970-01-01 00:00:00", confirm());

        picker.showPopWinPresentTime(anchor);
        PickerView minute = column(R.id.pvw_minute);
        // Moves the minute column and then dismisses; the reopen below must still confirm the
        // first-item time, so no selection survives a dismiss.
        drag(minute, -3 * itemHeight(minute));
        idle();
        picker.dismiss();

        picker.showPopWin(anchor);

        assertTrue(picker.isShowing());
        assertEquals("1970-01-01 00:00:00", confirm());
    }

    @Test
    public void selectDayHoldsTheDayColumnsPick() {
        // DISPLAY_HM still shows the day column, but confirm sends only hour and minute; the day
        // pick is read through the static select_day.
        picker.setMode(TimePickerView.DISPLAY_HM);
        picker.showPopWinPresentTime(anchor);
        PickerView day = column(R.id.pvw_day);

        drag(day, -itemHeight(day));
        idle();

        assertEquals(day.getSelected(), TimePickerView.select_day);
        assertEquals(column(R.id.pvw_hour).getSelected() + ":" + column(R.id.pvw_minute).getSelected(), confirm());
    }
}
