/*
 * Shows a menu screen whose title is set in initData22 and whose rows open either the make-card or
 * the personality-analysis screen. The back row closes the screen. All three clicks arrive through
 * onViewClicked.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;

public class MarketingToolsActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlt_make_card)
    RelativeLayout rltMakeCard;
    @InjectView(R.id.rlt_personality_analysis)
    RelativeLayout rltPersonalityAnalysis;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_marketing_tools);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("营销工具");
    }


    /**
     * The annotation lists the same three ids that the injector binds, and the switch below
     * handles each of them by id.
     */
    @OnClick({R.id.rlt_back, R.id.rlt_make_card, R.id.rlt_personality_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_make_card:
                // The application context is used to start both target screens rather than the
                // activity.
                startActivity(new Intent(getApplicationContext(), MakeCardActivity2.class));
                break;
            case R.id.rlt_personality_analysis:
                startActivity(new Intent(getApplicationContext(), PersonalityAnalysisActivity2.class));
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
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
}
