/*
 * Checks whether a string is an 11-digit mainland mobile number by its allowed prefixes.
 */
package com.talvevex.waqudao.utils;

import java.util.regex.Pattern;

public class RegularUtils {
    /** Mainland mobile numbers by their allotted prefixes. */
    private static final String REGEX_MOBILE_EXACT =
            "^1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}$";

    /**
     * Null gives false; Pattern.matches needs the whole string to match, so "13812345678" is true
     * and "12012345678" is false.
     */
    public static boolean isMobileExact(String input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
