/*
 * Holds a single public Status string with no accessors or logic.
 */
package com.business.zhi20.bean;

public class FilesCloudBean {
    public String Status;
}
