/*
 * Formats the current moment with the format the caller passes in.
 */
package com.talvevex.waqudao.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static String getCurTimeString(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
