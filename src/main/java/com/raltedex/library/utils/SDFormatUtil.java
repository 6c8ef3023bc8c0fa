package com.raltedex.library.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SDFormatUtil {

    /**
     * The number with exactly the given decimals, rounded half up, e.g. 1.25 with 1 gives "1.3".
     */
    public static String formatNumberDouble(double value, int scale) {
        // valueOf uses the double's shortest decimal form, so 1.25 rounds as 1.25, not as its
        // binary value.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
