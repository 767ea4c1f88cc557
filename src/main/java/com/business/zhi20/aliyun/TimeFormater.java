/*
 * Turns a millisecond count into a zero-padded clock string that shows hours only once at least
 * one full hour has passed.
 */
package com.business.zhi20.aliyun;

public class TimeFormater {

    /**
     * 格式化时间，将毫秒转换为[小时:]分钟:秒格式
     */
    public static String formatMs(long time) {
        // Example: 3,725,000 ms gives 3725 s, so hour 1, minute 2 and second 5, producing
        // "01:02:05"; 59,000 ms gives "00:59". Hours above 9 print every digit without padding.
        int totalSecond = (int) (time / 1000);
        int second = totalSecond % 60;
        int minute = (totalSecond / 60) % 60;
        int hour = (totalSecond / 3600);
        StringBuilder sb = new StringBuilder("");
        if(hour > 9){
            sb.append(hour).append(":");
        }else if(hour > 0){
            sb.append("0").append(hour).append(":");
        }
        if(minute > 9){
            sb.append(minute).append(":");
        }else if(minute > 0){
            sb.append("0").append(minute).append(":");
        }else {
            sb.append("00").append(":");
        }
        if(second > 9){
            sb.append(second);
        }else if(second > 0){
            sb.append("0").append(second);
        }else {
            sb.append("00");
        }

        return sb.toString();
    }
}
