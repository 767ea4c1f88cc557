/*
 * Shows whether a payment succeeded, using a boolean intent extra, together with the order number
 * read from Constants.ZHI_ORDER_ID. On success the main button opens the order details and a
 * second button leads to the main screen. On failure the main button just closes this screen, and
 * the second button is hidden.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.weight.customview.CenterTextView;

public class ZhiEdAplyStatuesActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @InjectView(R.id.img_aply_result)
    ImageView imgAplyResult;
    @InjectView(R.id.tv_order_statue)
    CenterTextView tvOrderStatue;
    @InjectView(R.id.tv_order_btn)
    TextView tvOrderBtn;
    @InjectView(R.id.tv_order_next_btn)
    TextView tvOrderNextBtn;

    /**
     * Set once in initData22 and read again in onClick to decide what the main button does.
     */
    private boolean isPayStatues;

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String tag) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_zhi_ed_aply_statues_layout);

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("付款");
        // A missing extra defaults to false, which shows the failure layout.
        isPayStatues = getIntent().getBooleanExtra("isPayStatues", false);
        tvOrderNumber.setText("订单号: " + Constants.ZHI_ORDER_ID);
        if (isPayStatues) {//成功
            imgAplyResult.setImageResource(R.mipmap.aply_success);
            tvOrderStatue.setText("恭喜,订单支付成功，我们将尽快处理");
            tvOrderBtn.setText("查看订单");
            tvOrderNextBtn.setVisibility(View.VISIBLE);
        } else {
            imgAplyResult.setImageResource(R.mipmap.aply_failure);
            tvOrderStatue.setText("对不起,订单支付失败");
            tvOrderBtn.setText("继续支付");
            tvOrderNextBtn.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rlt_back, R.id.tv_order_btn, R.id.tv_order_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_order_btn:
                if (isPayStatues) {
                    Intent intent = new Intent(this, DistributionOrderDetailActivity.class);
                    // Integer.valueOf throws a NumberFormatException unless ZHI_ORDER_ID holds a
                    // decimal integer string.
                    intent.putExtra("id", Integer.valueOf(com.business.zhi20.constants.Constants.ZHI_ORDER_ID));
                    startActivity(intent);

                } else {
                    finish();
                }
                break;
            case R.id.tv_order_next_btn:
                // This button is only visible on success. levelId 0 or 1 passes positions 0, and
                // levels 2 to 5 pass positions 1. Any other value, such as the default -1 when
                // nothing is stored, starts MainActivity with no positions extra.
                int levelId = SpUtils.getInt(this, "levelId", -1);

                Intent intent = new Intent(this, MainActivity.class);
                if (levelId == 0 || levelId == 1) {
                    intent.putExtra("positions", 0);

                } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {

                    intent.putExtra("positions", 1);
                }

                startActivity(intent);
                break;
        }
    }
}
