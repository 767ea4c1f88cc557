package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of uploadPic: code 0 means done, data holds the links of the uploaded pictures.
 */
public class UploadFileInfo {

    private int code;
    private String message;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
