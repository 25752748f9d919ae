package com.tl.calendar.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.widget.PickTimeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings → 藏历查询: the Gregorian and the Tibetan picker follow each other through the data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class ZLSearchActivityFinalTest {

    @Test
    public void eachPickerSetsTheOtherAndTheYearLine() {
        MainActivity main = Online.startMain();
        Online.openTab(main, 4);
        Online.onScreen(main, R.id.zl_search).performClick();
        ZLSearchActivityFinal search = Robolectric.buildActivity(ZLSearchActivityFinal.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        PickTimeView gregorian = search.findViewById(R.id.gl_pickDate);
        PickTimeView tibetan = search.findViewById(R.id.zl_pickDate);
        TextView yearLine = search.findViewById(R.id.shux_tv);

        choose(gregorian, 2026, 2, 18);   // Losar
        assertEquals("2026-1-1 火马", date(tibetan) + " " + yearLine.getText());
        choose(tibetan, 2019, 1, 15);     // day 15 of the regular month 1, after the leap one
        assertEquals("2019-3-21 土猪", date(gregorian) + " " + yearLine.getText());
    }

    @Test
    public void aStepBackOntoASkippedFirstDayGoesToDay30OfTheMonthBefore() {
        ZLSearchActivityFinal search = Robolectric.buildActivity(ZLSearchActivityFinal.class).setup().get();
        PickTimeView gregorian = search.findViewById(R.id.gl_pickDate);
        PickTimeView tibetan = search.findViewById(R.id.zl_pickDate);

        choose(tibetan, 2027, 8, 3);      // Tibetan month 8 of 2027 has no day 1
        choose(tibetan, 2027, 8, 1, -1);
        assertEquals("2027-7-30 2027-9-30", date(tibetan) + " " + date(gregorian));
    }

    /** The older search screen (ZLSearchActivity), Gregorian: day 31 of January, then February. */
    @Test
    public void gregorianSearchOfDay31InAShorterMonthFindsItsLastDay() {
        ZLSearchActivity search = Robolectric.buildActivity(ZLSearchActivity.class).setup().get();
        search.findViewById(R.id.gl_tv).performClick();
        ((EditText) search.findViewById(R.id.year_et)).setText("2025");
        pick(search, R.id.month_tv, "1");
        pick(search, R.id.day_tv, "31");
        pick(search, R.id.month_tv, "2");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("2月28日 1月1日", ((TextView) search.findViewById(R.id.gl_result_tv)).getText() + " "
                + ((TextView) search.findViewById(R.id.zl_result_tv)).getText());
    }

    /** A tap on the field opens SpinnerActivity, which answers with the value. */
    private static void pick(Activity search, int field, String value) {
        search.findViewById(field).performClick();
        Intent spinner = shadowOf(search).getNextStartedActivityForResult().intent;
        shadowOf(search).receiveResult(spinner, Activity.RESULT_OK, new Intent().putExtra("RESULT", value));
    }

    /** The wheels turned to the year, the month and the day before; a tap below the day wheel's middle steps one on. */
    private static void choose(PickTimeView picker, int year, int month, int day) {
        choose(picker, year, month, day, 1);
    }

    /** As above, but step -1 turns the day wheel to the day after and taps above its middle. */
    private static void choose(PickTimeView picker, int year, int month, int day, int step) {
        wheel(picker, 0).setValue(year);
        wheel(picker, 1).setValue(month);
        NumberPicker days = wheel(picker, 2);
        days.setValue(day - step);
        float x = days.getWidth() / 2f, y = days.getHeight() * (3 + 2 * step) / 6f;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        for (int i = 0; i < 40; i++) {   // the frames in which the wheel scrolls to the next day
            Online.idleFor(16);
            days.computeScroll();
        }
    }

    private static NumberPicker wheel(PickTimeView picker, int index) {
        return (NumberPicker) picker.getChildAt(index);
    }

    private static String date(PickTimeView picker) {
        return wheel(picker, 0).getValue() + "-" + wheel(picker, 1).getValue() + "-" + wheel(picker, 2).getValue();
    }
}
