package com.business.zhi20.aliyun;

import java.util.Arrays;
import java.util.Iterator;

/**
 * 字符串操作工具包
 */
public class StringUtils {

    /**
     * Only non-digits at the ends are stripped, so a sign is lost: "-12px" gives 12. Interior
     * non-digits ("1a2"), values beyond int range, or no digits at all throw
     * NumberFormatException. A null val throws NullPointerException.
     */
    public static int convertToInt(String val) throws NumberFormatException {
        // 去掉首尾的非数字字符
        int start = 0, length = val.length();
        while (start < val.length() && !Character.isDigit(val.charAt(start)))
            ++start;
        while (length > 0 && !Character.isDigit(val.charAt(length - 1)))
            --length;

        if (length <= start)
            throw new NumberFormatException();

        int iVal = -1;
        try {
            iVal = Integer.parseInt(val.substring(start, length));
        } catch (NumberFormatException ex) {
            Log.e("convertToInt", ex);
            throw new NumberFormatException();
        }

        return iVal;
    }

    /**
     * 处理URL后面的斜杠问题
     */
    public static String fixLastSlash(String url) {
        // A slash is appended, then one doubled slash is collapsed: "a" gives "a/", and "a/" gives
        // "a/". Only one is removed, so "a//" stays "a//". Null gives "/".
        url = url == null ? "/" : url.trim() + "/";
        return url.length() > 2 && url.charAt(url.length() - 2) == '/' ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * 把毫秒转为  00:00:00的格式
     */

    public static String generateTime(long time){
        // Hours are not wrapped: 3725000 ms gives "01:02:05", and 125000 ms gives "02:05".
        int totalSecond = (int) (time/1000);
        int second = totalSecond%60;
        int minute = (totalSecond/60)%60;
        int hour = (totalSecond/3600);
        return hour>0? String.format("%02d:%02d:%02d",hour, minute, second):String.format("%02d:%02d",minute,second);
    }

    /**
     * make a String by join the String list which taken the String form of every Object;
     * @param elements the Iterable<T> Object,T list
     * @param connector a seperator to join the adjacent Objects' String form;
     * @return return the string which joined by seperator String;
     */
    public static String join(Iterable<? extends Object> elements, CharSequence connector) {
        StringBuilder b = new StringBuilder();
        // A null Iterable yields "". Null items become "null" through String.valueOf.
        if (elements != null){
            Iterator iter = elements.iterator();
            if (iter.hasNext()) {
                b.append(String.valueOf(iter.next()));
                while (iter.hasNext()) {
                    b.append(connector).append(String.valueOf(iter.next()));
                }
            }
        }
        return b.toString();
    }

    public static String join(Object[] objects, CharSequence connector){
        // Arrays.asList rejects a null array with a NullPointerException, so this overload does
        // not return "" for null.
        return join(Arrays.asList(objects), connector);
    }

}
