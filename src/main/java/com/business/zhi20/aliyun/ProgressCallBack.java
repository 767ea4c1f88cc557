package com.business.zhi20.aliyun;

/**
 * Playback progress that MediaController hands out while it updates its seek bar: the same scale
 * as the bar, so a circular progress view can mirror it (MyMediaController4 does in landscape).
 */
public interface ProgressCallBack {

    void getProgress(int progress);

    void getProgressMax(int max);
}
