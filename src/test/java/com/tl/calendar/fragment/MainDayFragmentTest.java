/*
 * Each test reaches a day page through openFebruary5th2019, which starts the main activity, picks
 * February 2019 in the month dialog, switches to the 浦尔 tab and taps the cell of the 5th. It idles
 * the main looper after each step so the next view exists. The tests then read the page's
 * TextViews, or, after the jump to today, the MainDayFragment's own cal_list and viewPager. The
 * weekday test changes the JVM's default time zone and restores it afterwards.
 */
package com.tl.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.NumTool;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.ZoneOffset;
import java.util.Date;
import java.util.TimeZone;

/**
 * The day view of a fixed date, reached as the user does: the month view's year/month dialog,
 * then a tap on the day in the 浦尔 grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class MainDayFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        Online.useStandInServer();
    }

    /** 2019-02-05: Losar opens the leap Tibetan month 1; lunar new year, whose festival the day text names. */
    @Test
    public void dayPageShowsTheTibetanAndLunarDateAndFestivalOfTheData() {
        final MainActivity main = openFebruary5th2019();

        assertEquals("二月五日 5", text(main, R.id.num1) + " " + text(main, R.id.num2));
        assertEquals("藏历闰1月 1", text(main, R.id.o_date) + " " + text(main, R.id.o_day));
        assertEquals("农历一月 初一", text(main, R.id.n_date) + " " + text(main, R.id.n_day));
        // The day text is polled with waitFor, while the date fields above are read at once.
        Online.waitFor("the day text", () -> text(main, R.id.today_content_tv).contains("节日：春节"));
        assertFalse(text(main, R.id.today_content_tv).contains("藏历新年"));
    }

    /** 2019-02-05 is a Tuesday in every zone, also at an hour when the device date and GMT+8's differ. */
    @Test
    public void dayPageShowsTheWeekdayOfItsDateAtAnyHour() {
        TimeZone zone = TimeZone.getDefault();
        long now = System.currentTimeMillis();
        // Tries whole-hour offsets from UTC-12 to UTC+14 and keeps the first whose current date
        // differs from GMT+8's. For example, at 20:00 UTC GMT+8 is at 04:00 of the next day while
        // UTC-12 is at 08:00 of the same day, so -12 is chosen.
        for (int hours = -12; hours <= 14; hours++) {
            TimeZone device = TimeZone.getTimeZone(ZoneOffset.ofHours(hours));
            if (!dayOf(now, device).equals(dayOf(now, TimeZone.getTimeZone("GMT+8:00")))) {
                TimeZone.setDefault(device);
                break;
            }
        }
        // The finally block restores the original zone even when the assertion fails, since
        // TimeZone.setDefault changes it for the whole JVM and every test that follows.
        try {
            MainActivity main = openFebruary5th2019();
            assertEquals("星期二 གཟའ་མིག་དམར།", text(main, R.id.tv_week) + " " + text(main, R.id.o_week));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** After the jump to today, a swipe back to the first page keeps that page's day and month on screen. */
    @Test
    public void firstPageAfterTheJumpToTodayKeepsItsDayAndMonth() {
        MainActivity main = openFebruary5th2019();
        Online.onScreen(main, R.id.tv_today).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop keeps the last MainDayFragment in the manager's list, not the first. If there
        // is none, day stays null and the line reading cal_list throws a NullPointerException.
        MainDayFragment day = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            day = f instanceof MainDayFragment ? (MainDayFragment) f : day;
        }
        // The first entry is read before the page change, so the expected day and month come from
        // the fragment's own list rather than from fixed dates.
        CalendarEntity first = day.cal_list.get(0);
        // Passing false switches pages without animation, and the idle that follows runs the work
        // posted by the change before the title is read.
        day.viewPager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text is built with the same NumTool.getDateNumStr formatting, so it follows
        // whatever form num1 uses for month and day.
        assertEquals(NumTool.getDateNumStr(first.month) + "月" + NumTool.getDateNumStr(first.calendar) + "日",
                text(main, R.id.num1));
        assertEquals(first.year + " " + first.month, text(main, R.id.tv_title_year) + " " + text(main, R.id.tv_title_month));
    }

    private static String dayOf(long millis, TimeZone zone) {
        // A new formatter per call, with its own zone, leaves the JVM default untouched. The
        // yyyy-MM-dd strings are equal only for the same calendar date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(zone);
        return format.format(new Date(millis));
    }

    private static MainActivity openFebruary5th2019() {
        final MainActivity main = Online.startMain();
        Online.openTab(main, 0);
        Online.onScreen(main, R.id.select_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.year_et)).setText("2019");
        ((EditText) dialog.findViewById(R.id.month_et)).setText("2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The view tagged customLayout0 is the 浦尔 tab, and the cell position computed below
        // assumes that tab's grid.
        main.getWindow().getDecorView().findViewWithTag("customLayout0").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // 2019-02-01 is a Friday, so the 5th is in week row 2 of 5, day column 3 (after the labels)
        View grid = Online.onScreen(main, R.id.calendarView);
        // The width splits into eighths, one for the labels and then Sunday to Saturday, so 3.5
        // eighths is the middle of the Tuesday column. February 2019 spans five week rows, so 1.5
        // fifths of the height is the middle of the second row, which holds the 3rd to the 9th.
        float x = grid.getWidth() / 8f * 3.5f, y = grid.getHeight() / 5f * 1.5f;
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP 50 ms after ACTION_DOWN at the same point forms a short tap, and the idle
        // afterwards lets the day page open before the method returns.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The result of Online.onScreen is cast to TextView, so every id passed here must name a
     * TextView.
     */
    private static String text(MainActivity main, int id) {
        return ((TextView) Online.onScreen(main, id)).getText().toString();
    }
}
