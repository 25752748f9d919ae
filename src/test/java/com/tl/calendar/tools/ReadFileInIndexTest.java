package com.tl.calendar.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tl.calendar.dao.entity.CalendarAllEntity;
import com.tl.calendar.dao.entity.CalendarEntity;
import com.tl.calendar.entity.FestivalEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the calendar screens rest on, on the day tables and festival files in assets:
 * the day record layout, month starts, festival placement and leap months.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReadFileInIndexTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void dayRecordsOfAMonthAndTheirMonthStarts() {
        List<CalendarEntity> feb = ReadFileInIndex.getData3(ctx, 2019, 2);
        assertEquals(28, feb.size());
        // 2019-02-05, a Tuesday: Losar opens the leap Tibetan month 1; lunar new year (not leap)
        CalendarEntity losar = feb.get(4);
        assertEquals("2019-2-5 w2", losar.year + "-" + losar.month + "-" + losar.calendar + " w" + losar.week);
        assertEquals("2019-1-1 leap1", losar.year_z + "-" + losar.month_z + "-" + losar.calendar_z + " leap" + losar.lead_z);
        assertEquals("2019-1-1 leap0", losar.year_n + "-" + losar.month_n + "-" + losar.calendar_n + " leap" + losar.lead_n);
        assertEquals(0, feb.get(5).lead_z);
        assertEquals("2018-12-30", feb.get(3).year_z + "-" + feb.get(3).month_z + "-" + feb.get(3).calendar_z);
        // Tibetan day 6 twice (the second marked), day 10 skipped (the day after marked)
        assertEquals("6 6 c1", feb.get(9).calendar_z + " " + feb.get(10).calendar_z + " c" + feb.get(10).c_z);
        assertEquals("9 11 q1", feb.get(13).calendar_z + " " + feb.get(14).calendar_z + " q" + feb.get(14).q_z);
        assertEquals(31, ReadFileInIndex.getData3(ctx, 2019, 12).get(30).calendar);

        CalendarAllEntity feb2019 = ReadFileInIndex.getYear(ctx, 2019, 2);
        for (CalendarEntity day : feb2019.getData()) {
            assertEquals(day.calendar == 5, day.start_z);
            assertEquals(day.calendar == 5, day.start_n);
        }
        // a month starting on the 1st is found against the month before; the first entry read has
        // no day before it; a Tibetan month whose day 1 is skipped starts on its day 2
        CalendarAllEntity may2022 = ReadFileInIndex.getYear(ctx, 2022, 5);
        assertTrue(may2022.getData().get(0).start_z && may2022.getData().get(0).start_n);
        assertFalse(ReadFileInIndex.getYear(ctx, 2022, 6).getLastData().get(0).start_z);
        CalendarEntity oct2027 = ReadFileInIndex.getYear(ctx, 2027, 10).getData().get(0);
        assertTrue(oct2027.calendar_z == 2 && oct2027.q_z == 1 && oct2027.start_z);
    }

    @Test
    public void festivalsArePlacedOnTheirGregorianDays() {
        // lunar new year 1-1 and Tibetan 12-29 and 1-1 (Losar)
        assertEquals("[16 驱鬼节, 17 春节, 18 藏历新年]", festivals(2026, 2));
        assertEquals("[3 元宵节, 3 神变节, 8 妇女节]", festivals(2026, 3));
        // in 2019 Tibetan month 1 is doubled: its festivals fall in the second, regular month 1
        assertEquals("[3 驱鬼节, 5 春节, 19 元宵节]", festivals(2019, 2));
        assertEquals("[7 藏历新年, 8 妇女节, 21 神变节]", festivals(2019, 3));
        // Tibetan 1-15 of 2018 is a skipped day: its festival goes to the day after
        assertEquals("[2 元宵节, 2 神变节, 8 妇女节]", festivals(2018, 3));
        // 2025-02-28 is Tibetan 1-1, the day after the skipped 12-30: Losar is still its own festival
        assertEquals("[12 元宵节, 27 驱鬼节, 28 藏历新年]", festivals(2025, 2));
        // a lunar month that starts on the 1st, or runs through a February with no start: once each
        assertEquals("[1 春节, 15 元宵节]", festivals(2022, 2));
        assertEquals("[14 元宵节, 28 驱鬼节]", festivals(2014, 2));
        // Mother's Day: the second Sunday of May; Father's Day: the third Sunday of June
        assertEquals("[1 劳动节, 10 母亲节, 31 萨嘎达瓦节]", festivals(2026, 5));
        assertEquals(0, ReadFileInIndex.getYear(ctx, 2026, 5).getFestivaData().get(1).getWeek());
        assertTrue(festivals(2026, 6).contains("21 父亲节"));
        // Qingming, computed for the year
        assertTrue(festivals(2026, 4).contains("5 清明节"));
        assertTrue(festivals(2025, 4).contains("4 清明节"));
    }

    @Test
    public void leapMonthDays() {
        // Tibetan: 2019-02-05 to 03-06 is the leap month 1, 03-07 starts the regular one
        assertFalse(ReadFileInIndex.isLeadDay(ctx, 2019, 2, 4, 2));
        assertTrue(ReadFileInIndex.isLeadDay(ctx, 2019, 2, 5, 2));
        assertTrue(ReadFileInIndex.isLeadDay(ctx, 2019, 2, 20, 2));
        assertTrue(ReadFileInIndex.isLeadDay(ctx, 2019, 3, 6, 2));
        assertFalse(ReadFileInIndex.isLeadDay(ctx, 2019, 3, 7, 2));
        // lunar: the leap 4th month of 2020 begins on 05-23
        assertFalse(ReadFileInIndex.isLeadDay(ctx, 2020, 5, 22, 1));
        assertTrue(ReadFileInIndex.isLeadDay(ctx, 2020, 5, 23, 1));
        assertTrue(ReadFileInIndex.isLeadDay(ctx, 2020, 6, 1, 1));
    }

    private String festivals(int year, int month) {
        List<String> out = new ArrayList<>();
        for (FestivalEntity.DataBean f : ReadFileInIndex.getYear(ctx, year, month).getFestivaData()) {
            out.add(f.getDay() + " " + f.getText());
        }
        return out.toString();
    }
}
