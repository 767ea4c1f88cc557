/*
 * Shows the user's income balance and links to the bank card list, withdrawal, promotion income
 * and withdrawal history screens. initViews fetches the balance from the server and writes it into
 * tv_balance, in a bundled condensed font. Every link starts its screen with the same request
 * code. Whenever one of those screens returns, the balance is fetched again, so a withdrawal or
 * card change shows up without reopening this screen.
 */
package com.business.zhi20.fsbwallet.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.IncomeInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;

import io.reactivex.functions.Consumer;

public class MyIncomeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_arrow_back;
    private TextView tv_balance;
    private FrameLayout fl_bank_card,fl_with_draw;
    private TextView tv_income,tv_record;
    @Override
    protected void initData22(Bundle savedInstanceState) {

        tv_balance = (TextView) findViewById(R.id.tv_balance);
        iv_arrow_back = (ImageView) findViewById(R.id.iv_arrow_back);
        fl_bank_card = (FrameLayout) findViewById(R.id.fl_bank_card);
        fl_with_draw = (FrameLayout) findViewById(R.id.fl_with_draw);
        tv_income = (TextView) findViewById(R.id.tv_income);
        tv_record = (TextView) findViewById(R.id.tv_record);
        // Loads the font from the app's assets on each call; the file path must match a bundled
        // asset for the lookup to succeed.
        Typeface type = Typeface.createFromAsset(activity.getAssets(), "fonts/DINCond-Medium.otf");
        tv_balance.setTypeface(type);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        iv_arrow_back.setOnClickListener(this);
        fl_bank_card.setOnClickListener(this);
        fl_with_draw.setOnClickListener(this);
        tv_income.setOnClickListener(this);
        tv_record.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_income);
    }

    /**
     * Shows the loading dialog and requests the balance. This runs when the screen starts and
     * again from onActivityResult.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showLoading();
        RetrofitManagerSB.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getMyIncome()
                .compose(RxUtil.<IncomeInfo>rxSchedulerHelper())
                .subscribe(new Consumer<IncomeInfo>() {
                    @Override
                    public void accept(IncomeInfo info) {
                        dismissLoading();
                        if(info.getCode()== 0){
                            // Joining with an empty string turns the value into text; if getMoney
                            // returns a number such as 12.5, the field shows "12.5", and an int
                            // would not be taken as a resource id by setText.
                            tv_balance.setText(""+info.getData().getMoney());
                        }else{
                            showError(info.getMessage());
                            // When the server rejects the request the balance reads "0". A network
                            // failure goes to the error callback instead, and the text is left
                            // unchanged.
                            tv_balance.setText("0");
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), MyIncomeActivity.this));

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four links use 101, so the balance reloads after any of them returns, whatever the
        // result code, including when the user just presses back.
        if(requestCode == 101){
            // Passes a null bundle, since the reload needs no saved state.
            initViews(null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow_back:

                finish();
                break;
            case R.id.fl_bank_card:
                // Each destination is started for a result only so that its return triggers the
                // balance reload; no data is read back from it.
                startActivityForResult(new Intent(this, EdMineBankCardListActivity.class),101);
                break;
            case R.id.fl_with_draw:
                startActivityForResult(new Intent(this, WithdrawActivity.class),101);
                break;
            case R.id.tv_income:
                startActivityForResult(new Intent(this, PromotionIncomeActivity.class),101);
                break;
            case R.id.tv_record:
                startActivityForResult(new Intent(this, WithdrawHistoryActivity.class),101);
                break;
        }
    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
