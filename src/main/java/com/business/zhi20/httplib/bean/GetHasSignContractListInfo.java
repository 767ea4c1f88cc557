package com.business.zhi20.httplib.bean;

/**
 * 描述：已签署合同（目前没有页面读取其中的字段）
 */
public class GetHasSignContractListInfo {
}
