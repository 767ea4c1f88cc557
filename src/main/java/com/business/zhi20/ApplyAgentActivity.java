package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.base.BaseActivity;

/**
 * 申请代理: the entry of an agent application, opened for a result by the distribution center.
 * The application itself is the certification form (ApplyCertificationActivity); when that form
 * comes back with RESULT_OK this screen returns RESULT_OK too, so the distribution center reloads
 * the application status.
 */
public class ApplyAgentActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CERTIFICATION = 202;

    private RelativeLayout rltBack;
    private TextView tvTitle;
    private TextView tvApply;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apply_agent);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        rltBack = findViewById(R.id.rlt_back);
        tvTitle = findViewById(R.id.tv_title);
        tvApply = findViewById(R.id.tv_apply_agent);
        tvTitle.setText("申请代理");
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rltBack.setOnClickListener(this);
        tvApply.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_apply_agent:
                startActivityForResult(new Intent(this, ApplyCertificationActivity.class), REQUEST_CERTIFICATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CERTIFICATION && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
