/*
 * Checks ShengxiaoUtil's element-and-animal text for given years in "zh" and "zw".
 */
package com.tl.calendar.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The element and animal line of the date search. */
@RunWith(RobolectricTestRunner.class)
public class ShengxiaoUtilTest {

    @Test
    public void elementAndAnimalOfTheYear() {
        assertEquals("金鼠", ShengxiaoUtil.getWxsx(2020, "zh", 1));
        assertEquals("木龙", ShengxiaoUtil.getWxsx(2024, "zh", 1));
        assertEquals("\u0f64\u0f72\u0f44\u0f0b\u0f60\u0f56\u0fb2\u0f74\u0f42\u0f0d", ShengxiaoUtil.getWxsx(2024, "zw", 1));
        // The two "zw" results differ only in their last character, which the third argument
        // selects.
        assertEquals("\u0f64\u0f72\u0f44\u0f0b\u0f60\u0f56\u0fb2\u0f74\u0f42\u0f0b", ShengxiaoUtil.getWxsx(2024, "zw", 2));
        assertEquals("", ShengxiaoUtil.getShengxiao(-1));
    }
}
