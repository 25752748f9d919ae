/*
 * Calendar data generator. It stands in for the data source that the first commit does not have:
 * the day tables src/main/assets/aa/<year>.dat that ReadFileInIndex.getData3 reads (the first
 * commit's ReadFileInIndex.fileSegmentation split them out of a data.dat that is not in the
 * project). Nothing in the app calls this class.
 *
 * Run from the project's root (ICU4J is the only library it needs; 74.2 and 79.1 give the same
 * files):
 *   ICU=$HOME/.m2/repository/com/ibm/icu/icu4j/74.2/icu4j-74.2.jar; OUT=$(mktemp -d)
 *   javac -d $OUT -cp $ICU stubs/calendardata/*.java && java -cp $OUT:$ICU calendardata.Main src/main/assets/aa
 * (it takes about half a minute).
 *
 * It writes 1.dat ... 2101.dat (2101 holds January only). Layout, as getData3 reads it: no header;
 * months 1-12 in order; one 61-byte entry per Gregorian day: the weekday (0 = Sunday), then six
 * 10-byte records _z, _j, _c, _g, _n and Gregorian, each: day, year (little-endian int32),
 * month, repeated-day flag, missing-day flag, month-end flag, leap-month flag.
 *   _z, _j      Phugpa (TibetanCalendar.PHUGPA); _j has no rules of its own here
 *   _c          Tsurphu (TibetanCalendar.TSURPHU)
 *   _g          the Mongolian version, i.e. the Ganden calculation (TibetanCalendar.MONGOLIAN)
 *   _n          the Chinese calendar of ICU4J
 * The year of each calendar is the Gregorian year in which that calendar's year begins (for the
 * Tibetan ones, see TibetanCalendar.fill for the early centuries).
 */
package calendardata;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Main {

    static final int FIRST_YEAR = 1;
    static final int LAST_YEAR = 2101;

    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "src/main/assets/aa");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long first = julianDay(FIRST_YEAR, 1, 1);
        int size = (int) (julianDay(LAST_YEAR, 1, 31) - first + 1);

        DayTable phugpa = new DayTable(first, size);
        TibetanCalendar.PHUGPA.fill(phugpa);
        DayTable tsurphu = new DayTable(first, size);
        TibetanCalendar.TSURPHU.fill(tsurphu);
        DayTable ganden = new DayTable(first, size);
        TibetanCalendar.MONGOLIAN.fill(ganden);
        DayTable chinese = new DayTable(first, size);
        fillChinese(chinese);

        for (int year = FIRST_YEAR; year <= LAST_YEAR; year++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(61 * 366);
            for (int month = 1; month <= 12; month++) {
                if (year == LAST_YEAR && month == 2) {
                    break;
                }
                int length = monthLength(year, month);
                for (int day = 1; day <= length; day++) {
                    long jd = julianDay(year, month, day);
                    out.write((int) Math.floorMod(jd + 1, 7L));
                    phugpa.write(out, jd);
                    phugpa.write(out, jd);
                    tsurphu.write(out, jd);
                    ganden.write(out, jd);
                    chinese.write(out, jd);
                    record(out, day, year, month, 0, 0, day == length ? 1 : 0, 0);
                }
            }
            try (OutputStream file = new FileOutputStream(new File(dir, year + ".dat"))) {
                out.writeTo(file);
            }
        }
    }

    /** ICU4J's Chinese calendar: month, day, leap flag on the first day of a leap month. */
    static void fillChinese(DayTable table) {
        ChineseCalendar calendar = new ChineseCalendar(TimeZone.GMT_ZONE, ULocale.ROOT);
        for (int i = 0; i < table.size(); i++) {
            long jd = table.first + i;
            calendar.setTimeInMillis((jd - 2440588) * 86400000L + 43200000L);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            boolean leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            if (day == 1) {
                table.endOfMonth(jd - 1);
            }
            int month = calendar.get(Calendar.MONTH) + 1;
            // The Chinese new year falls in January or February, so months 11 and 12 met there
            // belong to the year that began in the Gregorian year before.
            int[] date = gregorian(jd);
            int year = date[1] <= 2 && month >= 11 ? date[0] - 1 : date[0];
            table.put(jd, day, year, month, false, false, day == 1 && leap);
        }
    }

    /** Days in a Gregorian month, by the rule getData3 uses. */
    static int monthLength(int year, int month) {
        if (month == 2) {
            return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        }
        return month == 4 || month == 6 || month == 9 || month == 11 ? 30 : 31;
    }

    /** Julian day number of a proleptic Gregorian date. */
    static long julianDay(int year, int month, int day) {
        long y = month <= 2 ? year - 1 : year;
        long era = Math.floorDiv(y, 400L);
        long yearOfEra = y - era * 400;
        long dayOfYear = (153 * (month + (month > 2 ? -3 : 9)) + 2) / 5 + day - 1;
        long dayOfEra = yearOfEra * 365 + yearOfEra / 4 - yearOfEra / 100 + dayOfYear;
        return era * 146097 + dayOfEra - 719468 + 2440588;
    }

    /** {year, month, day} of a Julian day number, proleptic Gregorian. */
    static int[] gregorian(long jd) {
        long z = jd - 2440588 + 719468;
        long era = Math.floorDiv(z, 146097L);
        long dayOfEra = z - era * 146097;
        long yearOfEra = (dayOfEra - dayOfEra / 1460 + dayOfEra / 36524 - dayOfEra / 146096) / 365;
        long dayOfYear = dayOfEra - (365 * yearOfEra + yearOfEra / 4 - yearOfEra / 100);
        long mp = (5 * dayOfYear + 2) / 153;
        int day = (int) (dayOfYear - (153 * mp + 2) / 5 + 1);
        int month = (int) (mp < 10 ? mp + 3 : mp - 9);
        int year = (int) (yearOfEra + era * 400 + (month <= 2 ? 1 : 0));
        return new int[]{year, month, day};
    }

    static void record(OutputStream out, int day, int year, int month, int repeated, int missing,
                       int monthEnd, int leap) throws IOException {
        out.write(day);
        out.write(year);
        out.write(year >> 8);
        out.write(year >> 16);
        out.write(year >> 24);
        out.write(month);
        out.write(repeated);
        out.write(missing);
        out.write(monthEnd);
        out.write(leap);
    }

    /** One calendar's date and flags for each day of a run of Julian days. */
    static final class DayTable {
        final long first;
        final byte[] day;
        final int[] year;
        final byte[] month;
        final byte[] repeated;
        final byte[] missing;
        final byte[] monthEnd;
        final byte[] leap;

        DayTable(long first, int size) {
            this.first = first;
            day = new byte[size];
            year = new int[size];
            month = new byte[size];
            repeated = new byte[size];
            missing = new byte[size];
            monthEnd = new byte[size];
            leap = new byte[size];
        }

        int size() {
            return day.length;
        }

        /** Days outside the table are ignored. */
        void put(long jd, int d, int y, int m, boolean isRepeated, boolean isMissing, boolean isLeap) {
            long i = jd - first;
            if (i < 0 || i >= size()) {
                return;
            }
            int k = (int) i;
            day[k] = (byte) d;
            year[k] = y;
            month[k] = (byte) m;
            repeated[k] = (byte) (isRepeated ? 1 : 0);
            missing[k] = (byte) (isMissing ? 1 : 0);
            leap[k] = (byte) (isLeap ? 1 : 0);
        }

        void endOfMonth(long jd) {
            long i = jd - first;
            if (i >= 0 && i < size()) {
                monthEnd[(int) i] = 1;
            }
        }

        void write(OutputStream out, long jd) throws IOException {
            int k = (int) (jd - first);
            record(out, day[k], year[k], month[k], repeated[k], missing[k], monthEnd[k], leap[k]);
        }
    }
}
