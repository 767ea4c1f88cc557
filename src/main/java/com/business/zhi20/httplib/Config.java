/*
 * Holds shared string constants: two list key names and two pairs of upload success and failure
 * broadcast action strings.
 */
package com.business.zhi20.httplib;

public class Config {
    public final static String FILE_ID_LIST = "file_id_list";
    public final static String FILE_URL_LIST = "file_url_list";
    public static final String BROADCAST_ACTION_SUCCESS = "com.hanzi.alfa.uploadfile.success";
    public static final String BROADCAST_ACTION_FAILED = "com.hanzi.alfa.uploadfile.failed";


    /**
     * These actions differ from the plain pair by one trailing character, so a receiver matching
     * one pair never receives the other.
     */
    public static final String BROADCAST_ACTION_SUCCESS_S = "com.hanzi.alfa.uploadfile.successs";
    public static final String BROADCAST_ACTION_FAILED_S = "com.hanzi.alfa.uploadfile.faileds";
}
