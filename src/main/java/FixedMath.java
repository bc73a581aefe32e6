/**
 * Integer trigonometry and square roots in fixed point, where 4096 stands for 1.0. Angles are
 * whole degrees. sin and cos fold any angle into the first quadrant and read one 91-entry table,
 * acos binary-searches that same table, and sqrt runs Newton steps built on fixedDivide.
 */
public class FixedMath {
    // sine of 0..90 degrees, scaled so that 4096 is 1.0
    private static final int[] sineTable = new int[]{0, 71, 142, 214, 285, 356, 428, 499, 570, 640, 711, 781, 851, 921, 990, 1060, 1129, 1197, 1265, 1333, 1400, 1467, 1534, 1600, 1665, 1731, 1795, 1859, 1922, 1985, 2048, 2109, 2170, 2230, 2290, 2349, 2407, 2465, 2521, 2577, 2632, 2687, 2740, 2793, 2845, 2896, 2946, 2995, 3043, 3091, 3137, 3183, 3227, 3271, 3313, 3355, 3395, 3435, 3473, 3510, 3547, 3582, 3616, 3649, 3681, 3712, 3741, 3770, 3797, 3823, 3848, 3872, 3895, 3917, 3937, 3956, 3974, 3991, 4006, 4020, 4033, 4045, 4056, 4065, 4073, 4080, 4086, 4090, 4093, 4095, 4096};
    static int angleCache;

    public static final int sin(int angle) {
        // Java's % keeps the sign of the dividend, so -30 stays -30 and the add below turns it
        // into 330; from here the value is 0..359.
        int value = angle % 360;
        if (value < 0) {
            value += 360;
        }
        if (value < 90) {
            return sineTable[value];
        }
        if (value < 180) {
            // Mirrors about 90 degrees: sin(150) reads entry 30, which is 2048, or 0.5.
            return sineTable[180 - value];
        }
        if (value < 270) {
            return -sineTable[value - 180];
        }
        return -sineTable[360 - value];
    }

    public static final int cos(int angle) {
        int value = angle % 360;
        if (value < 0) {
            value += 360;
        }
        if (value < 90) {
            // cos reads the same table shifted by 90 degrees: cos(60) reads entry 30, and cos(200)
            // gives minus entry 70, which is -3848.
            return sineTable[90 - value];
        }
        if (value < 180) {
            return -sineTable[value - 90];
        }
        if (value < 270) {
            return -sineTable[270 - value];
        }
        return sineTable[value - 270];
    }

    public static final int acos(int value) {
        // Magnitudes above 4096 are outside the cosine range, and they return 0 instead of an
        // angle.
        if (FixedMath.abs(value) > 4096) {
            return 0;
        }
        int sign = value < 0 ? -1 : 1;
        int a = sign * value;
        int lo = 0;
        int hi = 90;
        // Searches for a sine equal to the magnitude; acos is 90 minus that angle, with the sign
        // applied. For 2000 no entry matches, so the loop ends with hi = 29 (1985, the largest
        // entry below 2000) and returns 61. For -2048 it finds entry 30 and returns 120.
        while (hi >= lo) {
            int mid = (lo + hi) / 2;
            if (sineTable[mid] == a) {
                return 90 - sign * mid;
            }
            if (sineTable[mid] > a) {
                hi = mid - 1;
                continue;
            }
            lo = mid + 1;
        }
        return 90 - sign * hi;
    }

    public static final int abs(int value) {
        if (value < 0) {
            return -value;
        }
        return value;
    }

    public static final int min(int a, int b) {
        if (a < b) {
            return a;
        }
        return b;
    }

    public static final int max(int a, int b) {
        if (a > b) {
            return a;
        }
        return b;
    }

    public static final int fixedDivide(int n, int d) {
        // Both operands share the 4096 scale, so the quotient keeps it. n * 4096 must fit an int,
        // so |n| must stay under 524288, and a d of 0 throws ArithmeticException.
        return n * 4096 / d;
    }

    public static final int fixedSqrt(int r, int terms) {
        if (r < 0) {
            throw new ArithmeticException("Bad Input");
        }
        if (r == 0) {
            return 0;
        }
        // + binds tighter than >>, so the start is (r + 4096) / 2 and each step averages g with r
        // / g. For r = 16384 (4.0) the guesses run 10240, 8396, 8194, 8192, which is 2.0.
        int g = r + 4096 >> 1;
        for (int c = 0; c < terms; ++c) {
            g = g + FixedMath.fixedDivide(r, g) >> 1;
        }
        // A negative guess signals that the arithmetic overflowed.
        if (g < 0) {
            throw new ArithmeticException("Overflow");
        }
        return g;
    }

    public static final int sqrt(int value) {
        // Sixteen Newton steps; the 4.0 example above settles within four.
        return FixedMath.fixedSqrt(value, 16);
    }
}
