package com.business.zhi20.jpush.utils;

public class ExampleUtil {

    /**
     * True for null, "" and text that is only whitespace.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
