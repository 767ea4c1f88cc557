/*
 * Shows a static guide screen for ticket transfer. It sets its layout and title, closes on the
 * back control, and opens EdSignUpTrainingListActivity from the proceed control. The error,
 * success and token callbacks do nothing on this screen.
 */
package com.business.zhi20.fsbtickets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;

public class TicketTransferProcessActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;


    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_ticket_transfer_process_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        mTvTitle.setText("门票转让流程指引");

    }

    /**
     * Both ids are routed to this one method, so the switch on the clicked view's id picks the
     * action.
     */
    @OnClick({R.id.rlt_back, R.id.tv_into})
    public void onViewOnclick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_into:
                // Builds the Intent from the application context and adds isLast set to true to
                // its extras.
                startActivity(new Intent(getApplicationContext(), EdSignUpTrainingListActivity.class).putExtra("isLast", true));
                break;
        }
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
