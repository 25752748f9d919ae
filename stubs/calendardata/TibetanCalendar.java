/*
 * Part of the calendar data generator (see Main.java), which stands in for the calendar data
 * source that the first commit does not have. Nothing in the app calls it.
 *
 * The Tibetan calendar computed with the arithmetic that S. Janson, "Tibetan calendar
 * mathematics" (2007, rev. 2014), gives for the Kalacakra-based calendars:
 *   true month n  -> (year Y, month M, leap):  x = ceil((65n + beta) / 67), M = x mod 12 (1..12),
 *                    Y = Y0 + (x - M) / 12; n is the leap month (it precedes the regular month of
 *                    the same number) when n + 1 gives the same x; beta is the epoch's constant
 *                    (201 - c - beta*, where c = 17, 0 or 19 sets the version's leap-month rule).
 *   true date     true_date(d, n) = mean_date + moon_equ / 60 - sun_equ / 60, with
 *                    mean_date   = n m1 + d m2 + m0,            m1 = 167025/5656, m2 = m1/30
 *                    mean_sun    = n s1 + d s2 + s0 (mod 1),    s1 = 65/804,      s2 = s1/30
 *                    anomaly     = n a1 + d a2 + a0 (mod 1),    a1 = 253/3528,    a2 = 1/28
 *                    moon_equ    = moon_tab(28 anomaly), moon_tab 0,5,10,15,19,22,24,25 (quarter)
 *                    sun_equ     = sun_tab(12 (mean_sun - 1/4)), sun_tab 0,6,10,11 (quarter)
 *                 both tables extended by symmetry and interpolated linearly.
 *   days          lunar day d of month n ends on the calendar day JD = floor(true_date(d, n)).
 *                 A calendar day carries the number of the lunar day that ends in it. When two
 *                 lunar days end on one calendar day it carries the first, and the second number
 *                 is skipped; when none ends on a calendar day, it carries the number of the
 *                 lunar day that ends on the next day, so that number is repeated (the first of
 *                 the two is the leap day).
 * All arithmetic is exact (fractions of longs), so no rounding decides a day.
 */
package calendardata;

final class TibetanCalendar {

    /** Phugpa, epoch E806 (Y0 = 806, beta = 123: a leap month at intercalation index 48 or 49). */
    static final TibetanCalendar PHUGPA = new TibetanCalendar(806,
            new Frac(2015501L * 5656 + 4783, 5656), new Frac(743, 804),
            new Frac(475, 3528), 123);

    /**
     * Tsurphu, epoch E1852 (Janson, rev. 2014, Appendix A.2: (A.6)-(A.8), beta* = 14, beta = 187):
     * a leap month at intercalation index 0 or 1; mean motions, tables and days as Phugpa.
     */
    static final TibetanCalendar TSURPHU = new TibetanCalendar(1852,
            new Frac(2397598L * 7635600 + 1197103, 7635600), new Frac(23, 27135),
            new Frac(1, 49), 187);

    /** Mongolian version (the Ganden calculation, dGa' ldan rtsis, 1747), epoch E1747, beta = 172. */
    static final TibetanCalendar MONGOLIAN = new TibetanCalendar(1747,
            new Frac(2359237L * 2828 + 2603, 2828), new Frac(397, 402),
            new Frac(1523, 1764), 172);

    private static final Frac M1 = new Frac(167025, 5656);
    private static final Frac M2 = new Frac(167025, 5656 * 30);
    private static final Frac S1 = new Frac(65, 804);
    private static final Frac S2 = new Frac(65, 804 * 30);
    private static final Frac A1 = new Frac(253, 3528);
    private static final Frac A2 = new Frac(1, 28);
    private static final Frac QUARTER = new Frac(1, 4);
    private static final int[] MOON_TAB = {0, 5, 10, 15, 19, 22, 24, 25};
    private static final int[] SUN_TAB = {0, 6, 10, 11};

    private final int y0;
    private final Frac m0, s0, a0;
    private final long beta;

    private TibetanCalendar(int y0, Frac m0, Frac s0, Frac a0, long beta) {
        this.y0 = y0;
        this.m0 = m0;
        this.s0 = s0;
        this.a0 = a0;
        this.beta = beta;
    }

    /** True month count of the regular month M of year Y. */
    long monthCount(int year, int month) {
        long m = 12L * (year - y0) + month;
        return Math.floorDiv(67 * m - beta, 65L);
    }

    /** {year, month, leap (1/0)} of true month n. */
    int[] label(long n) {
        long x = ceilDiv(65 * n + beta, 67);
        int month = (int) Math.floorMod(x - 1, 12L) + 1;
        int year = (int) ((x - month) / 12) + y0;
        int leap = ceilDiv(65 * (n + 1) + beta, 67) == x ? 1 : 0;
        return new int[]{year, month, leap};
    }

    /** The Julian day number of the calendar day in which lunar day d (1..30) of month n ends. */
    long endDay(long n, int d) {
        Frac mean = m0.add(M1.mul(n)).add(M2.mul(d));
        Frac sun = S1.mul(n).add(S2.mul(d)).add(s0).sub(QUARTER).fraction().mul(12);
        Frac anomaly = A1.mul(n).add(A2.mul(d)).add(a0).fraction().mul(28);
        Frac moonEqu = interpolate(MOON_TAB, anomaly);
        Frac sunEqu = interpolate(SUN_TAB, sun);
        return mean.add(moonEqu.sub(sunEqu).mul(new Frac(1, 60))).floor();
    }

    /**
     * Fills table with the days from table.first on: each true month's days in order. The year is
     * Janson's Y: the Gregorian year in which the Tibetan year begins, except in early centuries,
     * where the new year can fall in December of the year before (Phugpa up to 718, Tsurphu and
     * Mongolian up to 965); Y still counts one a year there.
     */
    void fill(Main.DayTable table) {
        long last = table.first + table.size() - 1;
        long n = monthCount(Main.gregorian(table.first)[0] - 3, 1) - 1;
        long prev = endDay(n - 1, 30);
        boolean skipped = false;
        while (prev <= last) {
            int[] label = label(n);
            boolean firstOfMonth = true;
            for (int d = 1; d <= 30; d++) {
                long end = endDay(n, d);
                if (end == prev) {
                    skipped = true;
                    continue;
                }
                for (long jd = prev + 1; jd <= end; jd++) {
                    // repeated: the second of two days with number d; missing: the day after a
                    // skipped number; leap: the first day of a leap month
                    table.put(jd, d, label[0], label[1], jd > prev + 1, skipped && jd == prev + 1,
                            firstOfMonth && label[2] == 1);
                    firstOfMonth = false;
                }
                skipped = false;
                prev = end;
            }
            table.endOfMonth(prev);
            n++;
        }
    }

    private static Frac interpolate(int[] quarter, Frac index) {
        long i = index.floor();
        Frac f = index.sub(new Frac(i, 1));
        int low = table(quarter, i);
        int high = table(quarter, i + 1);
        return new Frac(low, 1).add(f.mul(high - low));
    }

    /** The table at integer i, extended to the full period 4q by symmetry (q = quarter length). */
    private static int table(int[] quarter, long i) {
        int q = quarter.length - 1;
        int k = (int) Math.floorMod(i, 4L * q);
        int sign = 1;
        if (k >= 2 * q) {
            sign = -1;
            k -= 2 * q;
        }
        if (k > q) {
            k = 2 * q - k;
        }
        return sign * quarter[k];
    }

    private static long ceilDiv(long a, long b) {
        return -Math.floorDiv(-a, b);
    }

    /** An exact fraction of longs; overflow throws. */
    static final class Frac {
        final long num;
        final long den;

        Frac(long num, long den) {
            if (den < 0) {
                num = -num;
                den = -den;
            }
            long g = gcd(Math.abs(num), den);
            this.num = num / g;
            this.den = den / g;
        }

        Frac add(Frac o) {
            long l = Math.multiplyExact(den / gcd(den, o.den), o.den);
            return new Frac(Math.addExact(Math.multiplyExact(num, l / den), Math.multiplyExact(o.num, l / o.den)), l);
        }

        Frac sub(Frac o) {
            return add(new Frac(-o.num, o.den));
        }

        Frac mul(long k) {
            long g = gcd(Math.abs(k), den);
            return new Frac(Math.multiplyExact(num, k / g), den / g);
        }

        Frac mul(Frac o) {
            long g1 = gcd(Math.abs(num), o.den);
            long g2 = gcd(Math.abs(o.num), den);
            return new Frac(Math.multiplyExact(num / g1, o.num / g2), Math.multiplyExact(den / g2, o.den / g1));
        }

        long floor() {
            return Math.floorDiv(num, den);
        }

        /** The part in [0, 1). */
        Frac fraction() {
            return new Frac(Math.floorMod(num, den), den);
        }

        private static long gcd(long a, long b) {
            while (b != 0) {
                long t = a % b;
                a = b;
                b = t;
            }
            return a == 0 ? 1 : a;
        }
    }
}
