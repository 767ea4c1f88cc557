/*
 * Reports a success flag, an int type and two string lists, file ids and file URLs, which the
 * constructor stores by reference.
 */
package com.business.zhi20.eventbus;

import java.util.ArrayList;

/**
 * 采集信息图片提交
 */
public class InfoCollectionPicEvent {

    public ArrayList<String> fileIdList;
    public ArrayList<String> fileUrllist;
    public boolean isSuccess;
    public int type;

    public InfoCollectionPicEvent(boolean isSuccess, int type, ArrayList<String> fileIdList,ArrayList<String> fileUrllist) {
        this.isSuccess = isSuccess;
        this.type = type;
        this.fileIdList = fileIdList;
        this.fileUrllist = fileUrllist;
    }
}
