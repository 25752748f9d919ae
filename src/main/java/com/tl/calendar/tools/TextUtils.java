package com.tl.calendar.tools;

/**
 * String checks that accept null.
 */
public class TextUtils {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
