package com.business.zhi20.httplib.bean;

/**
 * 描述：合同列表（目前没有页面读取其中的字段）
 */
public class GetContractListInfo {
}
