/*
 * A screen showing a sample ID card photo. initLayout sets its layout, and initData22 sets dark
 * status bar text and the title. Its only action, the back view, closes it.
 */
package com.business.zhi20.Infocollection.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.util.StatusBarUtil2;

public class InfoIdCardCaseActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView       tvTitle;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        StatusBarUtil2.setStatusTextColor(true, this);
        tvTitle.setText("拍摄样例");

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errMessage) {

    }

    @Override
    public void showSuccess(String successMessage) {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.info_activity_id_card_case_layout);
    }

    /**
     * The generated injector forwards rlt_back clicks here. Any other id would fall through the
     * switch and do nothing.
     */
    @OnClick({R.id.rlt_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
