package com.business.zhi20.httplib.bean;

/**
 * Reply of getYibao: the order to pay at a Yibao POS, with its QR code.
 */
public class YibaoPayBean {

    private String out_trade_no;
    /**
     * In fen.
     */
    private long amount;
    /**
     * Base64 of the QR code picture.
     */
    private String code_img;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public long getAmount() {
        return amount;
    }

    public String getCode_img() {
        return code_img;
    }
}
