/*
 * Shows the user's wallet. On start it loads wallet figures from the server, shows the balance and
 * earning amounts, and records whether the account is frozen. That frozen flag decides what a
 * withdrawal tap does: a frozen account gets a dialog offering a customer-service chat instead of
 * the withdraw screen. The flag is also passed on to the recharge screen, and other taps open
 * related screens. When the withdraw screen returns RESULT_OK for request code 999, the data is
 * reloaded, and the subscription container is cleared in onDestroy so late responses stop reaching
 * the views.
 */
package com.business.zhi20;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.WalletManageBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;
import com.m7.imkfsdk.KfStartHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * Implements CommonAlertDialog.setOnClickListener through onClick(int), which does nothing here.
 */
public class MyWalletActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.iv_bank_card_list)
    ImageView mIvBankCardList;
    @InjectView(R.id.iv_transation_record)
    ImageView mIvTransationRecord;
    @InjectView(R.id.llt)
    LinearLayout mLlt;
    @InjectView(R.id.llt_withdraw_deposit)
    RelativeLayout mLltWithdrawDeposit;
    @InjectView(R.id.llt_recharge)
    RelativeLayout mLltRecharge;
    @InjectView(R.id.iv_earning)
    ImageView mIvEarning;
    @InjectView(R.id.rlt_earning)
    RelativeLayout mRltEarning;
    @InjectView(R.id.tv_balance_account)
    TextView mTvBalanceAccount;
    @InjectView(R.id.tv_year_earning)
    TextView mTvYearEarning;
    @InjectView(R.id.tv_distributor_earning)
    TextView mTvDistributorEarning;
    @InjectView(R.id.tv_shop_earning)
    TextView mTvShopEarning;
    @InjectView(R.id.tv_shop_money)
    TextView mTvShopMoney;
    @InjectView(R.id.tv_my_booking)
    TextView mTvMyBooking;
    @InjectView(R.id.rlt_account_info)
    RelativeLayout mRltAccountInfo;
    @InjectView(R.id.iv_bg)
    ImageView mIvBg;
    @InjectView(R.id.tv_frozen)
    TextView mTvFrozen;
    /**
     * Changed only by a successful load: true for data status 0 and false for status 1. Before the
     * first response, or for any other status, it keeps its previous value, which starts at false.
     */
    private boolean isFrozen = false;
    /**
     * Holds the wallet requests so onDestroy can dispose them; each reload adds one more
     * subscription.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Fetches wallet data with a loading dialog showing; the success consumer and the error
     * consumer both dismiss that dialog first.
     */
    private void initData() {
        showLoading("加载中...","请稍候...");
        mDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .walletManage().
                compose(RxUtil.rxSchedulerHelper()).
                subscribe(new Consumer<WalletManageBean>() {
                    @Override
                    public void accept(WalletManageBean walletManageBean) {
                        dismissLoading();
                        // The outer status says whether the request succeeded. On false, only the
                        // server's error text is shown, and the screen keeps its old values.
                        if (walletManageBean.isStatus()) {
                            // Status 0 marks the account frozen: no_back background, visible
                            // frozen label and flag set. Status 1 sets index_back, hides the label
                            // and clears the flag.
                            if(walletManageBean.getData().getStatus()==0){
                                Glide.with(MyWalletActivity.this).load(R.mipmap.no_back).centerCrop().error(R.mipmap.index_back).into(mIvBg);
                                mTvFrozen.setVisibility(View.VISIBLE);
                                isFrozen=true;
                            }else if(walletManageBean.getData().getStatus()==1){
                                Glide.with(MyWalletActivity.this).load(R.mipmap.index_back).centerCrop().error(R.mipmap.index_back).into(mIvBg);
                                mTvFrozen.setVisibility(View.GONE);
                                isFrozen=false;
                            }
                            // The five amounts are filled in whatever the data status is, frozen
                            // or not.
                            mTvBalanceAccount.setText(PriceSubstringUtil.fenToYuan(walletManageBean.getData().getBalance()));
                            mTvYearEarning.setText(PriceSubstringUtil.fenToYuan(walletManageBean.getData().getYear_earning()));
                            mTvDistributorEarning.setText(PriceSubstringUtil.fenToYuan(walletManageBean.getData().getDistributor_earning()));
                            mTvShopEarning.setText(PriceSubstringUtil.fenToYuan(walletManageBean.getData().getShop_earning()));
                            mTvShopMoney.setText(PriceSubstringUtil.fenToYuan(walletManageBean.getData().getShop_money()));
                        } else {
                            showError(walletManageBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // HttpFailResponse turns the throwable into a message, which showError
                        // shows as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyWalletActivity.this));
                    }
                }));
    }
    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(this, errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
    @Override
    protected void initData22(Bundle savedInstanceState) {
        mTvTitle.setText("我的钱包");
        initData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_my_wallet);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers through the generated injector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before teardown, so a late wallet response does not update the
        // views of a destroyed screen.
        mDisposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the request code used when opening the withdraw screen; reloading after a
        // successful return brings the shown amounts up to date.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            initData();
        }
    }

    @OnClick({R.id.rlt_back, R.id.iv_bank_card_list, R.id.iv_transation_record, R.id.llt_withdraw_deposit, R.id.llt_recharge,R.id.rlt_earning,R.id.llt_manual_top})
    public void onViewClicked(View view) {
        // Dispatches by view id for the seven views wired in the injector; the default branch
        // covers any other id.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.iv_bank_card_list:
                startActivity(new Intent(getApplicationContext(), BankCardListActivity.class));
                break;
            case R.id.iv_transation_record:
                startActivity(new Intent(getApplicationContext(), TransactionRecordActivity.class));
                break;
            case R.id.llt_withdraw_deposit:
              // isFrozen reflects the last loaded status, so before any load finishes it is false
              // and withdrawal opens normally.
              if(isFrozen){
                  showDialog();
              }else{
                  startActivityForResult(new Intent(getApplicationContext(), WithdrawDepositActivity.class),999);
              }
                break;
            case R.id.llt_recharge:
                // The recharge screen receives the frozen flag as the boolean extra named
                // isFrozen.
                startActivity(new Intent(getApplicationContext(), RechargeActivity.class).putExtra("isFrozen",isFrozen));
                break;
            case R.id.llt_manual_top:
                startActivity(new Intent(getApplicationContext(), ManualRechargeRecordActivity.class));
                break;
            case R.id.rlt_earning:
                startActivity(new Intent(getApplicationContext(),EarningsDetailActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * Builds a frozen-account notice from dialog_order5. Its cancel button just closes the dialog,
     * while its confirm button starts a customer-service chat for the current user and then closes
     * it.
     */
    private void showDialog() {
        final AlertDialog alertDialog=new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this,R.layout.dialog_order5,null);
        TextView cancel=inflate.findViewById(R.id.tv_cancel);
        TextView confirm=inflate.findViewById(R.id.tv_confirm);
        TextView names=inflate.findViewById(R.id.tv_names);
        names.setText("当前账户已被冻结，余额提现暂时不可用，如有疑问，可以联系平台客服");
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setView(inflate);
        alertDialog.show();
        // The width is set to 85% of the screen width, with the height wrapping its content; for
        // example, a 1080 px wide screen gives 918 px. This is applied to the dialog's window
        // after show().
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();
        attributes.height=WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width=(int) (d.getWidth()*0.85);
        alertDialog.getWindow().setAttributes(attributes);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KfStartHelper helper = new KfStartHelper(MyWalletActivity.this);
                // Passes the current user name and user id, with the id converted to text.
                helper.initSdkChat("YOUR_KEFU_APP_KEY", Constants.user_name, Constants.user_ids + "");
                alertDialog.dismiss();
            }
        });
    }
    @Override
    public void onClick(int position) {

    }
}
