/*
 * Shows the same layout as RetailOrderActivity, activity_retail_order, but binds no views and
 * loads no data; setup and every callback are empty.
 */
package com.business.zhi20;

import android.os.Bundle;

import com.business.zhi20.base.BaseActivity;

/**
 * 零售订单报表
 */
public class RetailOrderReportActivity extends BaseActivity {
    @Override
    protected void initData22(Bundle savedInstanceState) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_retail_order);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
