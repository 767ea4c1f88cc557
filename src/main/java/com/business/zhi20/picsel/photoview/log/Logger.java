package com.business.zhi20.picsel.photoview.log;

/**
 * 日志记录
 */
public interface Logger {
    /**
     * verbose
     */
    int v(String tag, String msg);

    /**
     * verbose
     */
    int v(String tag, String msg, Throwable tr);

    /**
     * debug
     */
    int d(String tag, String msg);

    /**
     * debug
     */
    int d(String tag, String msg, Throwable tr);

    /**
     * info
     */
    int i(String tag, String msg);

    /**
     * info
     */
    int i(String tag, String msg, Throwable tr);

    /**
     * warn
     */
    int w(String tag, String msg);

    /**
     * warn
     */
    int w(String tag, String msg, Throwable tr);

    /**
     * error
     */
    int e(String tag, String msg);

    /**
     * error
     */
    int e(String tag, String msg, Throwable tr);

}
