package com.tl.calendar.tools;

/**
 * Chinese numerals for the date line.
 */
public class NumTool {
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * A month (1–12) or a day (1–31) in Chinese numerals, for "…月…日": 5 gives 五, 10 gives 十,
     * 12 gives 十二, 20 gives 二十, 31 gives 三十一. Other values are returned as decimal digits.
     */
    public static String getDateNumStr(int n) {
        if (n < 1 || n > 99) {
            return String.valueOf(n);
        }
        int tens = n / 10;
        int ones = n % 10;
        if (tens == 0) {
            return DIGITS[ones];
        }
        return (tens == 1 ? "" : DIGITS[tens]) + "十" + DIGITS[ones];
    }
}
