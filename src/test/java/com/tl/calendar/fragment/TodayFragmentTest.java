/*
 * Uses the test server set once for the class and starts MainActivity through Online.startMain. It
 * polls until some day page's today_content_tv contains a date line built from the local calendar
 * data for MApplication's selected day. dayTexts gathers those texts from the whole view tree, and
 * tibetanDigits writes the numbers for the Tibetan line.
 */
package com.tl.calendar.fragment;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnodor.languagelib.MultiLanguageUtil;
import com.tl.calendar.MApplication;
import com.tl.calendar.Online;
import com.tl.calendar.R;
import com.tl.calendar.activity.MainActivity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.tools.ReadFileInIndex;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The day view (the start page) shows the stand-in server's text for the day it sends: the
 * Tibetan and lunar date of the local calendar data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class TodayFragmentTest {

    @BeforeClass
    public static void server() throws Exception {
        Online.useStandInServer();
    }

    @Test
    public void dayTextComesFromTheServerInChineseAndInTibetan() {
        final MainActivity main = Online.startMain();
        // selectDay counts from 1 and the month list from 0, so day 5 sits at index 4.
        CalendarEntity today = ReadFileInIndex.getYear(main, MApplication.selectYear, MApplication.selectMonth)
                .getData().get(MApplication.selectDay - 1);
        final String lunar = "农历" + today.month_n + "月" + today.calendar_n + "日";
        // The text arrives from the server asynchronously, so it is polled rather than read at
        // once.
        Online.waitFor(lunar, () -> dayTexts(main.getWindow().getDecorView()).contains(lunar));
        assertTrue(dayTexts(main.getWindow().getDecorView()).contains("藏历" + today.year_z + "年"));

        // Language 4 is set before a second activity is started, so only the new one is built in
        // that language.
        MultiLanguageUtil.getInstance().updateLanguageInit(4);
        final MainActivity tibetan = Online.startMain();
        final String lunarZw = "རྒྱ་རྩིས། ཟླ་" + tibetanDigits(today.month_n) + " ཚེས་" + tibetanDigits(today.calendar_n);
        Online.waitFor(lunarZw, () -> dayTexts(tibetan.getWindow().getDecorView()).contains(lunarZw));
    }

    /** The text of every day page the pager holds (today and its neighbours). */
    private static String dayTexts(View view) {
        // A matching TextView contributes its text plus a newline and its children are not
        // searched; every other view is walked depth-first.
        if (view.getId() == R.id.today_content_tv) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(dayTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String tibetanDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (char c : String.valueOf(n).toCharArray()) {
            // Shifts each decimal digit into the Tibetan digit block that starts at U+0F20, so 12
            // becomes U+0F21 U+0F22.
            sb.append((char) (0x0F20 + c - '0'));
        }
        return sb.toString();
    }
}
