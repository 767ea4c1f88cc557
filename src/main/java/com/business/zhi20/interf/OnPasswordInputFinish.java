package com.business.zhi20.interf;

/**
 * 密码输入完成回调: called once the sixth digit of a payment password has been entered.
 */
public interface OnPasswordInputFinish {

    void inputFinish();
}
