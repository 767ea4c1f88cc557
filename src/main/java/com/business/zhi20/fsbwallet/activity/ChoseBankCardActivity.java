/*
 * Shows a bank list fetched from the server and returns the chosen bank's name to the caller.
 * initData22 builds the RecyclerView and its adapter, initListeners records the tapped row in
 * selectIndex, and initViews loads the list into mDatas, which is then handed to the adapter. The
 * confirm button reads mDatas at selectIndex and sends that bank's name back under "bank_name"
 * with RESULT_OK, which BindBankCardActivity reads as its picker result. The pending request is
 * held so onDestroy can dispose it.
 */
package com.business.zhi20.fsbwallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.fsbwallet.adapter.MineBankListAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdBankCardListInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行卡
 */

public class ChoseBankCardActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rlvBack, rlv_no_data;
    private TextView tvTitle;
    private RecyclerView rv_bank;
    private MineBankListAdapter mineBankListAdapter;
    private LinearLayoutManager layoutManager;
    private Button btn_sure;

    /**
     * Shared by the adapter and the confirm button; selectIndex is an index into this list.
     */
    private List<EdBankCardListInfo.BankCardBean> mDatas = new ArrayList<>();


    /**
     * Starts at 0, so confirming without tapping returns the first bank; with three banks and a
     * tap on the third row it becomes 2, and confirm returns the name from mDatas.get(2).
     */
    private int selectIndex = 0;

    /**
     * Kept only so onDestroy can cancel the request if the screen closes before the response
     * arrives.
     */
    private Disposable mBankListDisposable;


    @Override
    protected void initData22(Bundle savedInstanceState) {
        rlv_no_data = findViewById(R.id.rlv_no_data);
        rv_bank = findViewById(R.id.rv_bank);
        rlvBack = findViewById(R.id.rlt_back);
        btn_sure = findViewById(R.id.btn_sure);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择银行卡");
        layoutManager = new LinearLayoutManager(this);
        rv_bank.setLayoutManager(layoutManager);
        mineBankListAdapter = new MineBankListAdapter(this);
        rv_bank.setAdapter(mineBankListAdapter);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rlvBack.setOnClickListener(this);
        btn_sure.setOnClickListener(this);


        mineBankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Re-tapping the row that is already selected skips the adapter update.
                if (selectIndex != position) {
                    selectIndex = position;
                    mineBankListAdapter.setSelectedIndex(selectIndex);
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activitiy_chose_bank_card);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Both the success and the error consumer dismiss this loading indicator, so either
        // outcome clears it.
        showLoading();
        mBankListDisposable = RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getBankCardList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdBankCardListInfo>() {
                    @Override
                    public void accept(EdBankCardListInfo edBankCardListInfo) {
                        ChoseBankCardActivity.this.dismissLoading();

                        // A code of 0 counts as success; any other code passes the server message
                        // to showError and leaves the list untouched.
                        if (edBankCardListInfo.getCode() == 0) {

                            // Appends to mDatas rather than replacing it, then chooses between the
                            // empty view and the list by the resulting size.
                            mDatas.addAll(edBankCardListInfo.getData());

                            if (mDatas.size() == 0) {
                                rlv_no_data.setVisibility(View.VISIBLE);
                                rv_bank.setVisibility(View.GONE);
                            } else {
                                rlv_no_data.setVisibility(View.GONE);
                                rv_bank.setVisibility(View.VISIBLE);
                            }

                            mineBankListAdapter.setData(mDatas);
                        } else {
                            ChoseBankCardActivity.this.showError(edBankCardListInfo.getMessage());
                        }

                        showSuccess(edBankCardListInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ChoseBankCardActivity.this.dismissLoading();
                        // HttpFailResponse turns the throwable into a message string for
                        // showError.
                        ChoseBankCardActivity.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChoseBankCardActivity.this));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Null when initViews never subscribed; disposing stops the consumers from touching views
        // after destruction.
        if (mBankListDisposable != null) {
            mBankListDisposable.dispose();
        }
        super.onDestroy();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;

            case R.id.btn_sure:
                // With an empty list selectIndex 0 equals the size 0, so the button does nothing
                // and no out-of-range get happens.
                if (selectIndex >= mDatas.size()) {
                    break;
                }
                Util.showTextToast(App.INSTANCE, "确定");
                Intent intent = new Intent();
                // Only the bank name is returned; the caller shows it in its bank label.
                intent.putExtra("bank_name", mDatas.get(selectIndex).getBank_name());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
