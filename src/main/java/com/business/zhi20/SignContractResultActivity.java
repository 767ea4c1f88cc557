/*
 * Shows the contract signing result with a back control and a check button. The back control
 * closes the screen. The check button opens SignContractActivity with a check_status extra.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;

public class SignContractResultActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_check)
    Button btnCheck;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sign_contract_result);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * ButterKnife.inject wires the fields and clicks through
     * SignContractResultActivity$$ViewInjector.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("签署合同");
    }

    @OnClick({R.id.rlt_back, R.id.btn_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_check:
                // Passes check_status as both key and value, and leaves this screen open
                // underneath.
                startActivity(new Intent(this, SignContractActivity.class).putExtra("check_status","check_status"));
                break;
        }
    }
}
