package app.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting for the tools' labels, in the device locale: whole numbers for tick and degree
 * labels, and measured values or ratios with at most two decimals (2.0 shows as "2", 1.257 as
 * "1.26").
 */
public final class NumberLabels {

    private NumberLabels() {
    }

    /** A whole number as text, e.g. a tick label or a degree value. */
    public static String formatWhole(int value) {
        return String.format(Locale.getDefault(), "%d", value);
    }

    /** A measured value or scale ratio with at most two decimals and no trailing zeros. */
    public static String formatDecimal(float value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.getDefault()))
                .format(value);
    }
}
