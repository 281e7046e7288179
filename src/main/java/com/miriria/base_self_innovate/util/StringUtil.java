package com.miriria.base_self_innovate.util;

public class StringUtil {

    /**
     * True for null, empty and white space only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
