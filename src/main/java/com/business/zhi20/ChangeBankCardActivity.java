/*
 * Lets the user bind a payout account for the first time or change an existing one, as either a
 * bank card or PayPal. initData22 reads the click and id extras, chooses the mode, and starts
 * requests for the PayPal option, the current binding and the bank list. Those callbacks fill the
 * shared state: bank names, label texts and the switch. The switch and the picker then edit that
 * state, and the confirm button reads it back to choose one of three submit requests, using the
 * text of tvIsPaypal as the mode flag.
 */
package com.business.zhi20;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BankList;
import com.business.zhi20.httplib.bean.BankUserInfo;
import com.business.zhi20.httplib.bean.CreateBankCard;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.MyClickButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChangeBankCardActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlt_name)
    RelativeLayout rltName;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.rlt_select_bank)
    RelativeLayout rltSelectBank;
    @InjectView(R.id.rlt_bank_card)
    RelativeLayout rltBankCard;
    @InjectView(R.id.btn_confirm_add)
    Button btnConfirmAdd;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.et_bank_card_id)
    EditText etBankCardId;
    @InjectView(R.id.view)
    View separatorView;
    @InjectView(R.id.tv_is_bank)
    TextView tvIsBank;
    @InjectView(R.id.rlt_show_bank)
    RelativeLayout rltShowBank;
    @InjectView(R.id.slideswitch_bank_list)
    MyClickButton bankListSwitch;
    @InjectView(R.id.tv_is_paypal)
    TextView tvIsPaypal;


    /**
     * Rebuilt by showPickerView on every tap of the bank row, and each build is given the current
     * options1Items.
     */
    private OptionsPickerView<String> mBankPicker;
    /**
     * Holds bank names only, index-aligned with mListBeanList, because getBankList fills both from
     * the same response in one loop.
     */
    private List<String> options1Items = new ArrayList<>();
    private List<BankList.ListBean> mListBeanList = new ArrayList<>();//银行列表

    /**
     * Account id from the intent extra, or -1 when the extra is absent; it is sent with
     * getBankCardInfo and with the change and PayPal submits.
     */
    private int id = -1;
    /**
     * Chooses the submit path in onViewClicked; stays true when the click extra matches neither
     * value checked in initData22.
     */
    private boolean isFirstBind = true;//是否是第一次绑定银行卡
    private String bank = "";//银行卡名称
    private String cardId = "";//银行卡ID
    /**
     * Set from the matching list entry at submit time; keeps its previous value when no entry has
     * the shown bank name.
     */
    private String bankCode = "";//银行卡id简称

    /**
     * Asks the server whether PayPal is offered and shows the rltShowBank row only when is_paypal
     * is true; a failed request leaves the row as the layout defines it.
     */
    private void loadPaypalOption() {
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .bankCard()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CreateBankCard>() {
                    @Override
                    public void accept(CreateBankCard createBankCard) {
                        if (createBankCard.getData().isIs_paypal()) {
                            rltShowBank.setVisibility(View.VISIBLE);
                        } else {
                            rltShowBank.setVisibility(View.GONE);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // HttpFailResponse turns the throwable into a message, which showError
                        // displays as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));

                    }
                });
    }

    /**
     * 添加绑定银行卡信息
     */
    private void commitBankCardInfo() {
        // First bind always sends 0 as the first argument, not the id extra. Success returns
        // RESULT_OK; a refusal stays on the form with the server's reason.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .putBankCardInfo(0, bankCode, cardId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));

                    }
                });
    }

    /**
     * 更换银行卡绑定
     */
    private void commitBankCardInfo2() {
        // Sends the account id, the name shown in tvName, the bank code and the card number, with
        // fixed "0" arguments between them. Success returns RESULT_OK and finishes; a refusal
        // stays on the form with the server's message.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .putBankCardInfo(id, "0", tvName.getText().toString().trim(), bankCode, "0", "0", cardId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));

                    }
                });

    }

    /**
     * 改用paypal
     */
    private void commitBankCardInfo3() {
        // Switches the binding to PayPal by sending id, the flag 1 and the typed account text as
        // cardId; on success the screen finishes without calling setResult.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .putBankCardInfo(id, 1, cardId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            finish();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));

                    }
                });

    }

    /**
     * 获取绑定银行卡信息
     */
    private void getBankInfos() {
        // Loads the existing binding for id and sets the form to match. is_paypal 0 selects bank
        // mode with the bank name, 1 selects PayPal mode with the bank row hidden, and any other
        // value leaves the mode labels untouched. Name and card number are filled in every case.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getBankCardInfo(id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BankUserInfo>() {
                    @Override
                    public void accept(BankUserInfo bankUserInfo) {
                        if (bankUserInfo.getData().getIs_paypal() == 0) {
                            if (TextUtils.isEmpty(bankUserInfo.getData().getBank_name())) {
                                // An empty bank name clears tvBank, and a bank-card submit then
                                // sends the code Paypal in place of a looked-up code.
                                tvBank.setText("");
                            } else {
                                tvBank.setText(bankUserInfo.getData().getBank_name());
                            }
                            bankListSwitch.setOncheck(true);
                            rltSelectBank.setVisibility(View.VISIBLE);
                            tvIsBank.setText("银行卡");
                            // onViewClicked compares these label texts, so changing them changes
                            // which request is sent.
                            tvIsPaypal.setText("银行卡号");

                        } else if (bankUserInfo.getData().getIs_paypal() == 1) {
                            tvIsBank.setText("PayPal");
                            tvIsPaypal.setText("PayPal");
                            rltSelectBank.setVisibility(View.GONE);
                            bankListSwitch.setOncheck(false);
                        }

                        tvName.setText(bankUserInfo.getData().getName());
                        etBankCardId.setText(bankUserInfo.getData().getCard_num());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));

                    }
                });
    }

    /**
     * 获取银行列表
     */
    private void getBankList() {
        // Both callbacks dismiss this loading dialog, on success and on failure.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getBankList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BankList>() {
                    @Override
                    public void accept(BankList bankList) {
                        dismissLoading();
                        // Replaces the list and rebuilds the names in the same order; for example,
                        // a response of three banks gives options1Items entries 0 to 2 matching
                        // mListBeanList entries 0 to 2.
                        mListBeanList = bankList.getList();
                        options1Items.clear();
                        for (int i = 0; i < mListBeanList.size(); i++) {
                            options1Items.add(mListBeanList.get(i).getBank_name());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));

                    }
                });
    }

    /**
     * 隐藏键盘
     */
    private void hintKbOne() {
        // Hides the soft keyboard using the decor view's window token, so no particular focused
        // view is needed; nothing happens if the service is unavailable.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    /**
     * 选择银行列表
     */
    private void showPickerView() {
        // Builds a new one-column picker over options1Items each time. Picking a row only writes
        // the bank name into tvBank; the bank code is looked up later, at submit.
        mBankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int options3, View v) {
                // Guards against an empty or stale list: with no banks loaded,
                // options1Items.size() is 0, so any index returns early and tvBank keeps its text.
                if (option1 < 0 || option1 >= options1Items.size()) {
                    return;
                }
                String item1 = options1Items.get(option1);
                tvBank.setText(item1);
            }
        })
                .setDividerColor(Color.GRAY)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int i, int i1, int i2) {

                    }
                })
                .build();

        mBankPicker.setPicker(options1Items);
        mBankPicker.show();
    }

    /**
     * Shows the error messages built in this screen's request callbacks to the user as a toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(getApplicationContext(), msg);
    }

    /**
     * Success messages and token failures get no handling on this screen.
     */
    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The click extra picks the mode. 更换 (change) loads the current binding and sets
        // isFirstBind to false; 绑定 (bind) hides the name row and separator and keeps it true.
        id = getIntent().getIntExtra("id", -1);
        String action = getIntent().getStringExtra("click");
        if ("更换".equals(action)) {
            tvTitle.setText("更换银行卡");
            // These three requests run independently, so their callbacks may arrive in any order.
            loadPaypalOption();
            getBankInfos();
            getBankList();
            isFirstBind = false;
        } else if ("绑定".equals(action)) {
            tvTitle.setText("银行卡列表");
            rltName.setVisibility(View.GONE);
            separatorView.setVisibility(View.GONE);
            loadPaypalOption();
            getBankList();
            isFirstBind = true;
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // 监听银行卡/PayPal开关切换
        bankListSwitch.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton myclickbutton, boolean isChecked) {
                if (isChecked) {
                    rltSelectBank.setVisibility(View.VISIBLE);
                    tvIsBank.setText("银行卡");
                    tvIsPaypal.setText("银行卡号");
                    getBankList();
                } else {
                    rltSelectBank.setVisibility(View.GONE);
                    tvIsBank.setText("PayPal");
                    tvIsPaypal.setText("PayPal");
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_bank_card);
    }

    @OnClick({R.id.rlt_back, R.id.rlt_select_bank, R.id.btn_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_select_bank:
                showPickerView();
                // Hides any keyboard left open from the card-number field while the picker is
                // shown.
                hintKbOne();
                break;
            case R.id.btn_confirm_add:
                // The values read here are stored in bank and cardId, which the commit methods
                // then send.
                bank = tvBank.getText().toString();
                cardId = etBankCardId.getText().toString().trim();
                // A first binding needs both a bank and a card number; for example, a picked bank
                // with an empty card field only shows the toast and sends nothing.
                if (isFirstBind) {
                    if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(cardId)) {
                        Util.showTextToast(getApplicationContext(), "请选择银行和输入卡号");
                    } else {
                        // The loop has no break, so if two entries share a name the last one's
                        // code wins; no match leaves bankCode unchanged.
                        for (int i = 0; i < mListBeanList.size(); i++) {
                            if (bank.equals(mListBeanList.get(i).getBank_name())) {
                                bankCode = mListBeanList.get(i).getBank_code();
                            }
                        }
                        commitBankCardInfo();
                    }
                } else {
                    // In change mode the label text decides: PayPal submits through
                    // commitBankCardInfo3, 银行卡号 through commitBankCardInfo2, and any other text
                    // sends nothing.
                    if ("PayPal".equals(tvIsPaypal.getText().toString())) {
                        commitBankCardInfo3();
                    } else if ("银行卡号".equals(tvIsPaypal.getText().toString())) {
                        if (!TextUtils.isEmpty(bank)) {

                            for (int i = 0; i < mListBeanList.size(); i++) {
                                if (bank.equals(mListBeanList.get(i).getBank_name())) {
                                    bankCode = mListBeanList.get(i).getBank_code();
                                }
                            }
                            commitBankCardInfo2();
                        } else {
                            // With no bank name shown, the bank-card request is sent with the code
                            // Paypal in place of a looked-up code.
                            bankCode = "Paypal";
                            commitBankCardInfo2();
                        }
                    }
                }
                break;
        }
    }
}
