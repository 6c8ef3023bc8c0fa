package com.raltedex.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SDNumberUtil {

    /**
     * The sum of two numbers, rounded half up to the given decimals.
     */
    public static double add(double v1, double v2, int scale) {
        // Added as decimals from each double's string form, so 0.1 + 0.2 gives exactly 0.3 before
        // rounding.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
