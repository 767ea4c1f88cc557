/*
 * Shows a titled screen with two check links, each opening IntegralDetailActivity and telling it
 * which link was chosen through the "Integral" extra. Views come from ButterKnife in onCreate, and
 * the title is set in initData22. The error, success and token callbacks do nothing here.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;

public class IntegralActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_self_integral)
    ImageView ivSelfIntegral;
    @InjectView(R.id.tv_self_integral)
    TextView tvSelfIntegral;
    @InjectView(R.id.iv_first_integral)
    ImageView ivFirstIntegral;
    @InjectView(R.id.tv_first_integral)
    TextView tvFirstIntegral;
    @InjectView(R.id.tv_check_first)
    TextView tvCheckFirst;
    @InjectView(R.id.iv_second_integral)
    ImageView ivSecondIntegral;
    @InjectView(R.id.tv_second_integral)
    TextView tvSecondIntegral;
    @InjectView(R.id.tv_check_second)
    TextView tvCheckSecond;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_integral);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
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

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("积分");
    }

    /**
     * The intent is built before the switch, but back finishes and returns, so that intent is
     * never started. The first link sends "first" and the second "second": tapping the second link
     * starts the detail screen with Integral = "second".
     */
    @OnClick({R.id.rlt_back, R.id.tv_check_first, R.id.tv_check_second})
    public void onViewClicked(View view) {
        Intent intent = new Intent(this, IntegralDetailActivity.class);
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                return;
            case R.id.tv_check_first: {
                intent.putExtra("Integral", "first");
                break;
            }
            case R.id.tv_check_second: {
                intent.putExtra("Integral", "second");
                break;
            }
        }
        startActivity(intent);
    }
}
