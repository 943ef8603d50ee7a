package com.mirifen.app.utils.other;

/**
 * Lenient number parsing of server strings: anything that is not a number counts as 0.
 */
public class NumberUtils {

    /**
     * The whole part of a number such as "12" or a price such as "29.80" (29).
     */
    public static int parseString(String value) {
        if (value == null) {
            return 0;
        }
        try {
            // The value is trimmed, so " 12 " gives 12. Decimals and values outside int range fall
            // through to the double parse.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // The cast drops the fraction toward zero ("-2.5" gives -2) and caps values beyond int
            // range at Integer.MAX_VALUE or MIN_VALUE.
            return (int) parseStringToDouble(value);
        }
    }

    public static double parseStringToDouble(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Whether the text is a whole number (optionally signed).
     */
    public static boolean isValidInt(String value) {
        if (value == null) {
            return false;
        }
        try {
            // "+5" and " 5 " pass; "5.0" and numbers beyond int range do not.
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
