package com.business.zhi20.listener;

/**
 * 下载进度回调: current is the number of bytes written so far, total the length the server
 * announced (-1 when it sent none).
 */
public interface HttpCallBack {

    void onLoading(long current, long total);

    /** The body could not be written in full: the file is missing or partial. */
    void onFailure(Exception e);
}
