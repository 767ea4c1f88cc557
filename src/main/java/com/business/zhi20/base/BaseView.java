/*
 * Screen callbacks; BaseActivity sends request failure messages to showError.
 */
package com.business.zhi20.base;

public interface BaseView {

    void showError(String message);

    void showSuccess(String message);

    void tokenFailed();

}
