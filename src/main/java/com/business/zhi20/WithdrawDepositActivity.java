/*
 * Runs the withdrawal screen: it loads the wallet balance and payment-password state, shows either
 * the bank-card form or a bind-card prompt, updates the fee as the amount changes, and submits the
 * withdrawal once a payment password is entered. initData22 starts initBalanceData, which either
 * asks the user to set a password or calls initData; initData fills balance and fee, which the
 * text watcher and the withdraw-all button then read. The confirm button opens or closes the
 * PasswordView, and its finish callback passes the password to commitOrder, which sends the amount
 * in hundredths. Results from the password and bind-card screens either close this screen or
 * reload the card data.
 */
package com.business.zhi20;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ConfirmWithdrawsInfo;
import com.business.zhi20.httplib.bean.MyWalletWithdrawsBean;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;

public class WithdrawDepositActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_withdraw_deposit_all)
    TextView withdrawAllView;
    @InjectView(R.id.btn_confirm_withdraw_deposit)
    Button confirmButton;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    @InjectView(R.id.et_input_money)
    EditText moneyInput;
    @InjectView(R.id.llt_withdraw_deposit)
    LinearLayout withdrawContentLayout;
    @InjectView(R.id.rlt_withdraw_deposit)
    RelativeLayout withdrawRelativeLayout;
    @InjectView(R.id.tv_money)
    TextView moneyView;
    @InjectView(R.id.tv_name)
    TextView nameView;
    @InjectView(R.id.tv_bank_card_id)
    TextView bankCardIdView;
    @InjectView(R.id.tv_bank)
    TextView bankView;
    @InjectView(R.id.tv_fee)
    TextView feeView;
    @InjectView(R.id.rlt_bank_card_code)
    RelativeLayout bankCardCodeLayout;
    @InjectView(R.id.rlt_bank)
    RelativeLayout bankLayout;
    @InjectView(R.id.view)
    View divider;
    @InjectView(R.id.viewr)
    View dividerRight;
    @InjectView(R.id.rlt_withdraw)
    RelativeLayout withdrawLayout;
    @InjectView(R.id.rlt_bing_bank)
    RelativeLayout bindBankLayout;
    /**
     * -1 means no balance has loaded yet, and withdraw-all does nothing until a response replaces
     * it; both initBalanceData and initData set it.
     */
    private long balance = -1;
    /**
     * Stays empty until initData succeeds; while empty, the fee display is not computed from it.
     * It is parsed as a number and divided by 1000, so it acts as a per-mille rate.
     */
    private String fee = "";
    /**
     * Request code for the bind-card screen; an OK result for it reloads the card data through
     * initData.
     */
    private static final int NO_BANK_LIST_CODE = 300;


    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("提现");
        // Loads the balance and password state asynchronously; the rest of setup runs without
        // waiting for it.
        initBalanceData();
        // Tapping the field moves the cursor to the end of any existing text, so new digits are
        // appended.
        moneyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(moneyInput.getText().toString())) {
                    moneyInput.setSelection(moneyInput.getText().toString().length());
                }
            }
        });
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is cleared before it can reach parseDouble; the setText call fires
                // this watcher again with empty text.
                if (s.toString().length() == 1 && s.toString().equals(".")) {
                    moneyInput.setText("");
                    feeView.setText("¥0.00");
                } else if (!TextUtils.isEmpty(fee) && !TextUtils.isEmpty(s)) {
                    // Example with fee "6" and input "100": 100 * 6 / 1000 = 0.6.
                    double money = Double.parseDouble(s.toString().trim());
                    double feemoney = money * Double.parseDouble(fee) / 1000;
                    // The pattern "#.00" has no required integer digit, so a value below 1 formats
                    // as ".xx"; the prepended "0" turns, for example, ".60" into "0.60".
                    String feeText = feemoney < 1
                            ? "0" + new DecimalFormat("#.00").format(Util.roundMoney(feemoney))
                            : new DecimalFormat("#.00").format(Util.roundMoney(feemoney));
                    feeView.setText("¥" + feeText);

                } else if (TextUtils.isEmpty(s)) {
                    feeView.setText("¥0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Applied last so the decimal limit holds for all typed input after setup.
        moneyInput.setFilters(new InputFilter[]{lengthFilter});
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Closing the pad without finishing restores the confirm button and full window alpha and
        // discards any digits entered.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                Util.setBackgroundAlpha(WithdrawDepositActivity.this, 1f);
                passwordView.setPasswordEmpty();
            }
        });

        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                Util.setBackgroundAlpha(WithdrawDepositActivity.this, 1f);
                passwordView.setPasswordEmpty();

                String strPassword = passwordView.getStrPassword();
                // The password is sent with the amount currently in the input field.
                commitOrder(strPassword);
            }
        });

    }

    /**
     * Shown when the account has no payment password; it cannot be dismissed by touching outside
     * it, so the user must go through the confirm action.
     */
    public void showSetPayPasswordDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_order2, null);
        TextView mTvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        dialog.show();

        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The dialog is resized after show() to 35% of the display height at full width, for
        // example 672 px high on a 1920 px screen.
        params.height = (int) (d.getHeight() * 0.35);
        params.width = 1 * d.getWidth();
        dialog.getWindow().setAttributes(params);
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawDepositActivity.this, SetPaymentPwdActivity.class);
                // Request code 1 is handled in onActivityResult: an OK result closes this screen
                // with RESULT_OK.
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw_deposit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate returns; every binding is required, so
        // the layout must already contain all the ids.
        ButterKnife.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case NO_BANK_LIST_CODE:
                    // After a card is bound, reloads the card and balance data so the form
                    // replaces the bind prompt.
                    initData();
                    break;
            }
        }
    }

    @OnClick({R.id.btn_bind, R.id.rlt_back, R.id.tv_withdraw_deposit_all, R.id.btn_confirm_withdraw_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind:
                Intent intent = new Intent(this, ChangeBankCardActivity.class);
                // Passes a "click" extra so the card screen knows it was opened for binding.
                intent.putExtra("click","绑定");
                startActivityForResult(intent, NO_BANK_LIST_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_withdraw_deposit_all:
                // Does nothing until both fee and balance have loaded.
                if (!TextUtils.isEmpty(fee)) {
                    if (balance != -1) {
                        if (balance == 0) {
                            feeView.setText("¥0.00");
                        } else {
                            // Setting the text triggers the watcher, which computes a fee from the
                            // typed value; the lines below then overwrite it with a fee computed
                            // from balance.
                            moneyInput.setText(PriceSubstringUtil.fenToYuan(balance));
                            // balance is in hundredths, so the fee is divided by 100 below.
                            // Example: balance 12345 with fee "6" gives 12345 * 6 / 1000 = 74.07,
                            // then 0.7407, which is below 1 and gets the leading "0".
                            double money = balance * Double.parseDouble(fee) / 1000;
                            String feeText = money / 100 < 1
                                    ? "0" + new DecimalFormat("#.00").format(Util.roundMoney(money / 100))
                                    : new DecimalFormat("#.00").format(Util.roundMoney(money / 100));
                            feeView.setText("¥" + feeText);
                        }
                    }
                }

                break;
            case R.id.btn_confirm_withdraw_deposit:
                hideKeyboard();
                // The amount is checked before the pad opens, so an empty or zero amount never
                // reaches password entry.
                if (moneyInput.getText() == null || TextUtils.isEmpty(moneyInput.getText().toString().trim())) {
                    Util.showTextToast(this, "提现金额不能为空");
                    return;
                }
                String money = moneyInput.getText().toString().trim();
                if (Double.parseDouble(money) == 0) {
                    Util.showTextToast(this, "提现金额不能为0");
                    return;
                }
                // A second tap closes the pad and clears what was entered, matching the hide
                // callback.
                if (passwordView.getVisibility() == View.VISIBLE) {
                    passwordView.setVisibility(View.GONE);
                    passwordView.setPasswordEmpty();
                    confirmButton.setVisibility(View.VISIBLE);
                    Util.setBackgroundAlpha(this, 1f);
                } else {
                    passwordView.setVisibility(View.VISIBLE);
                    confirmButton.setVisibility(View.GONE);
                    // Dims the window while the password pad is open; each closing path sets it
                    // back to 1.
                    Util.setBackgroundAlpha(this, 0.8f);
                }
                break;
        }
    }


    private void commitOrder(String password) {
        // Checked again because the input can change while the pad is open.
        if (TextUtils.isEmpty(moneyInput.getText())) {
            Util.showTextToast(this, "提现金额不能为空");
        } else {
            // Converts the amount to hundredths: "12.34" becomes about 1234.0, and Math.round
            // absorbs any floating-point error in the product before it is sent.
            Double money = new Double(moneyInput.getText().toString().trim()) * 100;
            showLoading("加载中...", "请稍候...");
            // Only the MD5 hash of the password is sent. On success the screen closes with
            // RESULT_OK; a false status shows a toast and keeps the screen open.
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                    .confirmWithdraws(Md5Utils.md5(password), Math.round(money), 1)
                    .compose(RxUtil.<ConfirmWithdrawsInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<ConfirmWithdrawsInfo>() {
                        @Override
                        public void accept(ConfirmWithdrawsInfo confirmWithdrawsInfo) {
                            dismissLoading();
                            if (confirmWithdrawsInfo.isStatus()) {
                                Util.showTextToast(WithdrawDepositActivity.this, "提现成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Util.showTextToast(WithdrawDepositActivity.this, "提现失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawDepositActivity.this));
                        }
                    });
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's token, so the keyboard closes whichever view has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no view consumes reach this method; a down touch while a view holds
        // focus closes the pad and clears its digits.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                confirmButton.setVisibility(View.VISIBLE);
                Util.setBackgroundAlpha(this, 1f);
            }
        }
        return super.onTouchEvent(event);

    }

    /**
     * Limits the amount to two decimal places. Returning null keeps the input unchanged, while a
     * shortened source drops the extra characters.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int decinum = 2;
            String dValue = dest.toString();
            String[] splitArray = dValue.split("\\.");
            CharSequence sequence = null;
            // Deletions arrive as an empty source and are always accepted.
            if (!"".equals(source.toString())) {
                // Only edits after the dot are limited, so the integer part can grow freely. Text
                // such as "3." splits into one part and is not limited yet.
                if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
                    String dotValue = splitArray[1];
                    // Example: with dest "3.45", typing "6" at the end gives diff = 2 + 1 - 2 = 1,
                    // so the replacement is empty and the digit is rejected. With dest "3.4", diff
                    // is 0 and the typed "5" is accepted.
                    int diff = dotValue.length() + 1 - decinum;
                    if (diff > 0)
                        sequence = source.subSequence(start, end - diff);
                }
            }
            return sequence;
        }
    };

    private void initBalanceData() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) {
                        dismissLoading();
                        balance = payPasswordsBean.getData().getBalance();
                        // 0 opens the set-password dialog and 1 loads the card data; any other
                        // value leaves the screen as it is.
                        is_exist_password = payPasswordsBean.getData().getIs_exist_password();
                        if (is_exist_password == 0) {
                            showSetPayPasswordDialog();
                        } else if (is_exist_password == 1) {
                            initData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable){
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawDepositActivity.this));
                    }
                });
    }

    /**
     * Payment-password flag from the balance response, read only inside initBalanceData.
     */
    private int is_exist_password;

    /**
     * Runs without a loading indicator. It is called once the password check passes and again
     * after a card is bound.
     */
    private void initData() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .myWalletWithdraws()
                .compose(RxUtil.<MyWalletWithdrawsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyWalletWithdrawsBean>() {
                    @Override
                    public void accept(MyWalletWithdrawsBean withdrawInfo) {
                        // With no card number, only the bind prompt is shown, and balance and fee
                        // keep their earlier values.
                        if (TextUtils.isEmpty(withdrawInfo.getData().getBank().getCard_num()) || withdrawInfo.getData().getBank().getCard_num() == null) {
                            withdrawLayout.setVisibility(View.GONE);
                            bindBankLayout.setVisibility(View.VISIBLE);
                        } else {
                            withdrawLayout.setVisibility(View.VISIBLE);
                            bindBankLayout.setVisibility(View.GONE);
                            bankCardCodeLayout.setVisibility(View.VISIBLE);
                            bankLayout.setVisibility(View.VISIBLE);
                            confirmButton.setText("确定提现");
                            confirmButton.setClickable(true);
                            confirmButton.setEnabled(true);
                            divider.setVisibility(View.VISIBLE);
                            dividerRight.setVisibility(View.VISIBLE);
                            // Replaces the balance from initBalanceData and sets the fee rate that
                            // the watcher and withdraw-all depend on.
                            balance = withdrawInfo.getData().getBalance();
                            fee = withdrawInfo.getData().getFee();
                            moneyView.setText(PriceSubstringUtil.fenToYuan(balance));
                            nameView.setText(withdrawInfo.getData().getBank().getName());
                            bankCardIdView.setText(withdrawInfo.getData().getBank().getCard_num());
                            bankView.setText(withdrawInfo.getData().getBank().getBank_name());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any failure here is shown as a frozen account: the card rows are hidden
                        // and the confirm button is disabled with a frozen-account label, so no
                        // withdrawal can start.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawDepositActivity.this));
                        withdrawLayout.setVisibility(View.VISIBLE);
                        bindBankLayout.setVisibility(View.GONE);
                        bankCardCodeLayout.setVisibility(View.GONE);
                        bankLayout.setVisibility(View.GONE);
                        confirmButton.setText("账户已冻结，无法提现");
                        confirmButton.setClickable(false);
                        confirmButton.setEnabled(false);
                        divider.setVisibility(View.GONE);
                        dividerRight.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(this, errorMsg);
    }

    @Override
    public void showSuccess(String flag) {

    }

    @Override
    public void tokenFailed() {

    }
}
