/*
 * Left-pads one-character number texts with a single zero.
 */
package com.elviza.cenggeche.utils;

public class DecimalUtil {

    /**
     * Pads a number's text to two digits with a leading zero: "5" gives "05", "12" stays "12".
     */
    public static String keep2zero_head(String number) {
        // Empty text becomes "0".
        return number.length() < 2 ? "0" + number : number;
    }
}
