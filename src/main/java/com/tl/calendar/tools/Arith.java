package com.tl.calendar.tools;

import java.math.BigDecimal;

/**
 * Decimal arithmetic without binary rounding errors (0.1 + 0.2 gives 0.3).
 */
public class Arith {
    /**
     * Digits kept after the decimal point by div.
     */
    private static final int DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * Keeps the fraction (27 / 4 gives 6.75), rounded half up at the tenth decimal place.
     */
    public static double div(double v1, double v2) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
