package com.tl.calendar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.tl.calendar.MApplication;
import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;
import com.tl.calendar.fragment.calendar.CalendarAllFragment;
import com.tl.calendar.fragment.calendar.CalendarPagerFragment;
import com.tl.calendar.adapter.CalendarElseAdapter;
import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.TimeTool;
import com.tl.calendar.view.actionbar.MainActionBarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The month view of a fixed month: the grid of the 浦尔, 农历 and all-systems tabs and the month's
 * festival list. The grids are drawn, so their text is read from the canvas (legacy graphics).
 * Also a tap on the grid, the title bar and a cell of the month grid adapter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h720dp")
public class MainFragmentTest {

    /** February 2026, chosen in the title's dialog: four whole weeks from Sunday the 1st. */
    @Test
    public void gridsAndFestivalsOfAChosenMonth() {
        MainActivity main = openFebruary2026();

        // each week: the row labels, then per day the Gregorian day and the tab's date
        String z = grid(main, 0);
        assertTrue(z, z.startsWith("公历 藏历 1 15 2 16 3 17 4 18 5 19 6 20 7 21 公历 藏历 8 22"));
        assertTrue(z, z.contains(" 16 29 17 30 18 1-1 19 2 "));
        String n = grid(main, 4);
        assertTrue(n, n.contains(" 16 廿九 17 一月 18 初二 "));
        String all = grid(main, 5);
        assertTrue(all, all.contains(" 17 30 30 30 30 一月 18 1-1 1-1 1-1 1-1 初二 "));
        assertEquals("二月 16 星期一 驱鬼节 二月 17 星期二 春节 二月 18 星期三 藏历新年 ",
                texts(Online.onScreen(main, R.id.listView2)));
    }

    /** The month that the page loads again after it is shown reaches the all-systems grid and festivals. */
    @Test
    public void allSystemsPageShowsTheMonthDeliveredLater() {
        final MainActivity main = Online.startMain();
        Online.openTab(main, 0);
        grid(main, 5);
        CalendarPagerFragment pager = (CalendarPagerFragment) shown(main.getSupportFragmentManager(), CalendarAllFragment.class).getParentFragment();
        pager.setTime(2026, 2);
        pager.getYear();
        Online.waitFor("February's festivals", () -> texts(Online.onScreen(main, R.id.listView2))
                .equals("二月 16 星期一 驱鬼节 二月 17 星期二 春节 二月 18 星期三 藏历新年 "));
        String all = grid(main, 5);
        assertTrue(all, all.contains(" 17 30 30 30 30 一月 18 1-1 1-1 1-1 1-1 初二 "));
    }

    private static Fragment shown(FragmentManager manager, Class<?> type) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = type.isInstance(f) && f.isVisible() ? f : shown(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap just above a lower week row's bottom edge opens a day of that row, here the 15th. */
    @Test
    public void aTapNearARowsBottomOpensADayOfThatRow() {
        MainActivity main = openFebruary2026();
        grid(main, 0);   // the 浦尔 tab, whatever tab an earlier test left chosen

        // four rows with a 2dp divider between them; the tap is 1px above the third row's bottom
        View grid = Online.onScreen(main, R.id.calendarView);
        float divider = 2 * grid.getResources().getDisplayMetrics().density + 0.5f;
        float row = (grid.getHeight() - 3 * divider) / 4;
        float x = grid.getWidth() / 8f * 1.5f;
        float y = 3 * row + 2 * divider - 1;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15, MApplication.selectDay);
    }

    /**
     * The title bar shows 年 and 月 as it is built, and the month entry dialog turns down month 0,
     * keeping the month shown.
     */
    @Test
    public void titleBarLabelsAndAMonthOfNought() {
        MainActivity main = Online.startMain();
        Online.openTab(main, 0);
        MainActionBarView built = new MainActionBarView(main);
        assertEquals("年", ((TextView) built.findViewById(R.id.tv_title_year_tip)).getText().toString());
        assertEquals("月", ((TextView) built.findViewById(R.id.tv_title_month_tip)).getText().toString());

        TextView month = Online.onScreen(main, R.id.tv_title_month);
        String shown = month.getText().toString();
        Online.onScreen(main, R.id.select_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.year_et)).setText("2026");
        ((EditText) dialog.findViewById(R.id.month_et)).setText("0");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, month.getText().toString());
    }

    /** A month grid cell that showed today and is bound again to another day drops the highlight. */
    @Test
    public void aCellBoundAgainToAnotherDayDropsTheTodayHighlight() {
        Context context = RuntimeEnvironment.getApplication();
        CalendarEntity today = new CalendarEntity();
        today.year = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "yyyy"));
        today.month = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "MM"));
        today.calendar = Integer.parseInt(TimeTool.formatLong(System.currentTimeMillis(), "dd"));
        CalendarEntity other = new CalendarEntity();
        other.year = today.year - 1;
        other.month = today.month;
        other.calendar = today.calendar;
        other.week = 1;
        CalendarAllEntity days = new CalendarAllEntity();
        days.setData(Arrays.asList(today, other));
        CalendarElseAdapter adapter = new CalendarElseAdapter(context, 1);
        adapter.setData(days);

        CalendarElseAdapter.MyHolder cell = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.bg).getVisibility());
        adapter.onBindViewHolder(cell, 1);
        assertEquals(View.INVISIBLE, cell.itemView.findViewById(R.id.bg).getVisibility());
    }

    /** The month view of February 2026, chosen in the title's dialog. */
    private static MainActivity openFebruary2026() {
        MainActivity main = Online.startMain();
        Online.openTab(main, 0);
        Online.onScreen(main, R.id.tv_title_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelPicker) dialog.findViewById(R.id.wheel)).setSelectedItemPosition(2026 - 1);
        ((WheelPicker) dialog.findViewById(R.id.whee2)).setSelectedItemPosition(2 - 1);
        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the tab of a calendar system and returns the text its grid draws, in drawing order. */
    private static String grid(MainActivity main, int type) {
        main.getWindow().getDecorView().findViewWithTag("customLayout" + type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View grid = Online.onScreen(main, R.id.calendarView);
        Canvas canvas = new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888));
        grid.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            String text = drawn.getDrawnTextEvent(i).text;
            if (!"||".equals(text)) {   // the skipped-day mark
                sb.append(text).append(' ');
            }
        }
        return sb.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
