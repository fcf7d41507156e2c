/*
 * Divides one double by another through BigDecimal, rounding half-up to the given number of
 * decimals.
 */
package com.example.teleprompter.utlis;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
    /**
     * v1 / v2，四舍五入保留 scale 位小数
     */
    public static double div(double v1, double v2, int scale) {
        // Example: div(2, 3, 2) gives 0.67. A zero divisor makes BigDecimal throw
        // ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
