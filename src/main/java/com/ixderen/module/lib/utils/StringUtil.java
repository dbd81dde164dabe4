package com.ixderen.module.lib.utils;

import java.util.regex.Pattern;

/**
 * Checks and clean-ups for user-entered text.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /** 5 to 11 digits, not starting with 0. */
    private static final Pattern QQ = Pattern.compile("^[1-9][0-9]{4,10}$");
    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");

    private StringUtil() {
    }

    /**
     * Trims whitespace from both ends, keeping the spaces inside; null gives "".
     */
    public static String filterEmptyChar(String text) {
        if (text == null) {
            return "";
        }
        return text.trim();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isQQCorrect(String text) {
        return text != null && QQ.matcher(text).matches();
    }

    /**
     * True when the text is one or more digits 0-9 only.
     */
    public static boolean isNumberIc(String text) {
        return text != null && NUMBER.matcher(text).matches();
    }
}
