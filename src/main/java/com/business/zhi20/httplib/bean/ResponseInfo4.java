package com.business.zhi20.httplib.bean;

/**
 * Answer type of infoVerify (/api/submit/info). No screen calls infoVerify or reads its answer, so
 * nothing of it is mapped; Gson skips every field of the JSON.
 */
public class ResponseInfo4 {
}
