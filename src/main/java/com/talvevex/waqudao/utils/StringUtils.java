package com.talvevex.waqudao.utils;

public class StringUtils {

    /**
     * Splits text at its literal "\n" separators (backslash + n), drops the empty parts and joins the
     * rest one per line: "A\n\nB" gives "A" and "B" on two lines.
     */
    public static String SplitEmptytoStr(String text) {
        StringBuilder sb = new StringBuilder();
        for (String part : text.split("\\\\n")) {
            if (!part.trim().isEmpty()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(part.trim());
            }
        }
        return sb.toString();
    }
}
