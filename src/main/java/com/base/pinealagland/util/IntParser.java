package com.base.pinealagland.util;

/**
 * Number parsing that never throws: text that is not a number gives 0.
 */
public class IntParser {

    public static int parse(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    /**
     * "1" (or any non-zero number) is true.
     */
    public static boolean toBoolean(String text) {
        return parse(text) != 0;
    }
}
