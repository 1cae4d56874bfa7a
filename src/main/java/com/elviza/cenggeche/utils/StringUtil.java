/*
 * Null-tolerant emptiness check; text of only whitespace counts as non-empty.
 */
package com.elviza.cenggeche.utils;

public class StringUtil {

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
