/*
 * Regex checks for an 11-digit mobile number and an email address; null gives false for both.
 */
package com.talvevex.waqudao.utils;

import java.util.regex.Pattern;

public class ValidateUtils {

    /** 11 digits starting with 1 and a second digit 3-9. */
    public static boolean isTelephone(String phone) {
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", email);
    }
}
