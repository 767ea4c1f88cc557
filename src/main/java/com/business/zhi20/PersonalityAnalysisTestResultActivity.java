/*
 * Shows the questionnaire's result screen: it inflates its layout, binds a title, a result title
 * and five type, score and ranking views each, and sets only the title text. None of the other
 * views are filled here, so they display what the layout provides. The back area closes the
 * screen.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;

public class PersonalityAnalysisTestResultActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_title_result)
    TextView titleResultView;
    @InjectView(R.id.tv_type1)
    TextView typeView1;
    @InjectView(R.id.tv_type2)
    TextView typeView2;
    @InjectView(R.id.tv_type3)
    TextView typeView3;
    @InjectView(R.id.tv_type4)
    TextView typeView4;
    @InjectView(R.id.tv_type5)
    TextView typeView5;
    @InjectView(R.id.tv_score1)
    TextView scoreView1;
    @InjectView(R.id.tv_score2)
    TextView scoreView2;
    @InjectView(R.id.tv_score3)
    TextView scoreView3;
    @InjectView(R.id.tv_score4)
    TextView scoreView4;
    @InjectView(R.id.tv_score5)
    TextView scoreView5;
    @InjectView(R.id.tv_ranking1)
    TextView rankingView1;
    @InjectView(R.id.tv_ranking2)
    TextView rankingView2;
    @InjectView(R.id.tv_ranking3)
    TextView rankingView3;
    @InjectView(R.id.tv_ranking4)
    TextView rankingView4;
    @InjectView(R.id.tv_ranking5)
    TextView rankingView5;

    /**
     * Overridden as no-ops; this screen reports nothing through these callbacks.
     */
    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("营销工具");
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_personality_analysis_test_result);
    }


    @OnClick({R.id.rlt_back})
    public void onCick(View view) {
        // Only rlt_back is bound to this method, so the switch has a single case and other ids do
        // nothing.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
