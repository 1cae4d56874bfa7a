/*
 * Robolectric tests that dispatch real MotionEvents to a PickerView holding five items, "a" to
 * "e", and check the selection and the listener calls. TimePickerViewTest reuses drag and
 * itemHeight.
 */
package com.elviza.cenggeche.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    private PickerView picker;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        picker = new PickerView(activity, null);
        // A mutable copy, because setData keeps the very list it is given.
        picker.setData(new ArrayList<>(Arrays.asList("a", "b", "c", "d", "e")));
    }

    /** Drags the view by dy pixels in small steps, as a finger does. */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // The start is arbitrary: onTouchEvent adds only the differences between events.
        float y = 400;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 50, y + dy, 0));
    }

    /** One item's height, as PickerView lays its items out. */
    static float itemHeight(View view) {
        // Must match PickerView's 40 dp item height times the screen density.
        return 40 * view.getResources().getDisplayMetrics().density;
    }

    @Test
    public void dragOfTwoItemsSelectsTheItemTwoOnAndReportsItOnceOnRelease() {
        List<String> reported = new ArrayList<>();
        picker.setOnSelectListener(reported::add);
        picker.setSelected(1);

        // From index 1, -2.2 items moves the selection two items on, to "d". The -0.2 item left
        // over is cleared on release, which also fires the listener once.
        drag(picker, -2.2f * itemHeight(picker));

        assertEquals("d", picker.getSelected());
        assertEquals(Arrays.asList("d"), reported);
    }

    @Test
    public void setSelectedWithNoMatchingTextKeepsTheSelection() {
        picker.setSelected("c");
        picker.setSelected("z");
        assertEquals("c", picker.getSelected());
    }
}
