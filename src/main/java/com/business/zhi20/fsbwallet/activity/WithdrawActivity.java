/*
 * Runs a withdrawal screen: the user enters an amount, and the screen sends it with the saved bank
 * card details and a payment password. On start, initViews fetches the withdrawal ratio, balance
 * and bound card. It fills the form, or sends the user to the bank card list if no card is bound.
 * A confirm click first checks that a payment password exists, then shows the password dialog,
 * whose completion calls confirm to submit the request. State is shared through fields: is_bank,
 * fee and maxMoney come from the ratio response, and the confirm button's label doubles as a gate
 * for whether a submission may start.
 */
package com.business.zhi20.fsbwallet.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.dialog.EdAplyPasswordDialog;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdWithdrawInfo;
import com.business.zhi20.httplib.bean.IsSetPwdInfo;
import com.business.zhi20.httplib.bean.WithdrawInfo;
import com.business.zhi20.httplib.bean.WithdrawRatioInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.httplib.utils.ToastUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.TextEditTextView;

import io.reactivex.functions.Consumer;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code compared in onActivityResult; a matching result carries a bank name in the
     * "bank_name" extra.
     */
    private static final int SELECT_BANK_CODE = 990;
    private TextView titleTv;
    private RelativeLayout rlvBack;
    private TextView tv_confirm_withdraw;
    private TextEditTextView et_withdraw_money;
    private RelativeLayout rtl_all_withdraw;
    private TextView tv_current_balance;
    private ImageView iv_withdraw_all;
    /**
     * Toggle state for the withdraw-all row, flipped on each click of rtl_all_withdraw.
     */
    private boolean isSelected = false;
    private TextView tv_account_balance_num;
    private TextView tv_commission_charges;
    private TextView tv_select_bank;
    private EditText et_name;
    private EditText et_bank_cardId;
    /**
     * Holds "0.00" until the ratio response replaces it with the server balance passed through
     * Util.keepAccuracy; used for the hint and for the withdraw-all fill.
     */
    private String maxMoney = "0.00";
    /**
     * Fee for withdrawing the whole balance, computed once from the raw balance and fee when the
     * ratio response arrives.
     */
    private String maxFree = "0.00";
    /**
     * Fee parameter from the ratio response; while it is null or empty, the watcher shows a fee of
     * 0.00 for any amount.
     */
    private String fee;
    /**
     * Optional record passed in the "type" extra; its status decides whether the form is locked at
     * startup.
     */
    private WithdrawInfo.Data.InfoBean withdrawRecord;
    /**
     * -1 until the ratio response arrives, so confirm clicks do nothing before loading finishes; 1
     * means a card is bound, 0 means none.
     */
    private int is_bank = -1;
    /**
     * Single password dialog reused across attempts, created once in initListeners so its finish
     * callback stays attached.
     */
    private EdAplyPasswordDialog dialog;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setText("提现");

        rlvBack = (RelativeLayout) findViewById(R.id.rlt_back);
        tv_confirm_withdraw = (TextView) findViewById(R.id.tv_confirm_withdraw);
        et_withdraw_money = (TextEditTextView) findViewById(R.id.et_withdraw_money);
        rtl_all_withdraw = (RelativeLayout) findViewById(R.id.rtl_all_withdraw);

        tv_current_balance = (TextView) findViewById(R.id.tv_current_balance);
        tv_account_balance_num = (TextView) findViewById(R.id.tv_account_balance_num);
        tv_commission_charges = (TextView) findViewById(R.id.tv_commission_charges);
        tv_select_bank = (TextView) findViewById(R.id.tv_select_bank);
        et_name = (EditText) findViewById(R.id.et_name);
        et_bank_cardId = (EditText) findViewById(R.id.et_bank_cardId);
        iv_withdraw_all = (ImageView) findViewById(R.id.iv_withdraw_all);
        withdrawRecord = (WithdrawInfo.Data.InfoBean) getIntent().getSerializableExtra("type");
        if (withdrawRecord != null) {
            // Statuses 1 and 2 both lock the amount field and the withdraw-all row. The button
            // label is then not one that onClick accepts, so a new request cannot start from this
            // record.
            if (1 == withdrawRecord.getStatus()) {//正在提现中
                tv_confirm_withdraw.setTextColor(Color.WHITE);
                tv_confirm_withdraw.setBackgroundColor(Color.parseColor("#79da7f"));
                tv_confirm_withdraw.setText("提现中...");
                et_withdraw_money.setEnabled(false);
                et_withdraw_money.setFocusable(false);
                rtl_all_withdraw.setEnabled(false);
                rtl_all_withdraw.setFocusable(false);
            } else if (2 == withdrawRecord.getStatus()) {//提现成功
                tv_confirm_withdraw.setTextColor(Color.WHITE);
                tv_confirm_withdraw.setBackgroundColor(Color.parseColor("#79da7f"));
                tv_confirm_withdraw.setText("提现成功");
                et_withdraw_money.setEnabled(false);
                et_withdraw_money.setFocusable(false);
                rtl_all_withdraw.setEnabled(false);
                rtl_all_withdraw.setFocusable(false);
            } else if (3 == withdrawRecord.getStatus()) {//申请提现
                tv_confirm_withdraw.setText("申请提现");
            }
        }
    }


    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        rlvBack.setOnClickListener(this);
        tv_confirm_withdraw.setOnClickListener(this);
        tv_select_bank.setOnClickListener(this);
        rtl_all_withdraw.setOnClickListener(this);

        // Guards against replacing a dialog that already exists, which would drop the callback set
        // below.
        if (dialog == null) {
            dialog = new EdAplyPasswordDialog();
        }
        dialog.setOnPasswordInputFinish(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                // Submission happens only from here, after the user finishes typing the password
                // in the dialog.
                confirm(dialog);
            }
        });
        // When composition ends, an amount of zero or less is cleared; for example "0" or "0.00"
        // becomes empty.
        et_withdraw_money.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                if (!TextUtils.isEmpty(et_withdraw_money.getText().toString().trim())) {
                    if (Float.valueOf(et_withdraw_money.getText().toString().trim()) <= 0) {
                        et_withdraw_money.setText("");
                    }

                }
            }
        });
        et_withdraw_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Applies the same clearing rule as finishComposing when the keyboard's done
                    // action fires; returning false keeps the default IME handling.
                    case EditorInfo.IME_ACTION_DONE:
                        if (!TextUtils.isEmpty(et_withdraw_money.getText().toString().trim())) {
                            if (Float.valueOf(et_withdraw_money.getText().toString().trim()) <= 0) {
                                et_withdraw_money.setText("");
                            }

                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        et_withdraw_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits input to two decimals. For "12.345", the dot is at index 2 and 6-1-2=3 is
                // greater than 2, so the text is cut to "12.34". setText re-enters this watcher,
                // and the second pass sees valid text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 3);
                        et_withdraw_money.setText(s);
                        et_withdraw_money
                                .setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a lone ".", which
                // becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_withdraw_money.setText(s);
                    et_withdraw_money.setSelection(2);
                }

                // Rejects leading zeros before a digit. "05" has "5" at position 1, so it is reset
                // to "0". The early return leaves the fee update to the nested watcher call
                // triggered by setText.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!".".equals(s.toString().substring(1, 2))) {
                        et_withdraw_money.setText(s.subSequence(0, 1));
                        et_withdraw_money.setSelection(1);
                        return;
                    }
                }
                // Recomputes the fee label on every change through Util.feeOf, using the possibly
                // truncated text in s.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(fee) && !TextUtils.equals("", fee)) {
                    String format = String.format("手续费: %s", "¥ " + Util.feeOf(s.toString(), fee));
                    tv_commission_charges.setText(format);
                } else {
                    String format1 = String.format("手续费: %s", "¥ " + "0.00");
                    tv_commission_charges.setText(format1);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews(Bundle savedInstanceState) {
        // The loading indicator is dismissed in both the success and the error callback.
        showLoading();
        RetrofitManagerSB.build(getApplicationContext())
                .getWithdrawRatio()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<WithdrawRatioInfo>() {
                    @Override
                    public void accept(WithdrawRatioInfo withdrawRatioInfo) throws Exception {
                        dismissLoading();
                        if (withdrawRatioInfo.getCode() == 0) {
                            // The order of branches matters: is_bank is stored before the branches
                            // so that onClick, which reads it, behaves the same way as this
                            // screen.
                            is_bank = withdrawRatioInfo.getData().getIs_bank();
                            if (is_bank == 1) {
                                // Passes false so the password check only warns when no password
                                // is set, without opening the password dialog.
                                isSetPassword(false);
                                fee = withdrawRatioInfo.getData().getFee();
                                maxMoney = Util.keepAccuracy(withdrawRatioInfo.getData().getMoney() != null ? withdrawRatioInfo.getData().getMoney() : "0");
                                // Null balance or fee values fall back to "0" before reaching
                                // Util, so the helpers always receive a string.
                                maxFree = Util.feeOf(withdrawRatioInfo.getData().getMoney() != null ? withdrawRatioInfo.getData().getMoney() : "0", fee != null ? fee : "0");

                                String raw = String.format("¥ %s", withdrawRatioInfo.getData().getAll_money());
                                tv_current_balance.setText(raw);
                                tv_account_balance_num.setText("" + withdrawRatioInfo.getData().getMoney());
                                tv_commission_charges.setText(String.format("手续费: %s", "¥ " + "0.00"));
                                et_withdraw_money.setHint(String.format("最多可提现%s", maxMoney));
                                et_name.setText("" + withdrawRatioInfo.getData().getMy_bank().getName());
                                et_bank_cardId.setText("" + withdrawRatioInfo.getData().getMy_bank().getBank_card());
                                tv_select_bank.setText("" + withdrawRatioInfo.getData().getMy_bank().getBank_name());
                            } else if (is_bank == 0) {
                                tv_confirm_withdraw.setText("绑定银行卡");
                                // With no bound card, the user is sent to the card list; a
                                // RESULT_OK under request 105 reloads this screen.
                                startActivityForResult(new Intent(WithdrawActivity.this, EdMineBankCardListActivity.class), 105);
                            }
                        } else {
                            showError(withdrawRatioInfo.getMessage());
                        }
                        // Called on every response, whatever the code; the body of showSuccess in
                        // this class is empty.
                        showSuccess(withdrawRatioInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawActivity.this));
                    }
                });

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_withdraw);
    }


    /**
     * Sends the form fields and the dialog's password to applyWithdraw; the fields are read from
     * the views at call time, not from the ratio response.
     */
    @SuppressLint("CheckResult")
    private void confirm(EdAplyPasswordDialog dialog) {
        String name = et_name.getText().toString();
        String bank_cardId = et_bank_cardId.getText().toString();
        String bank_name = tv_select_bank.getText().toString();
        String money = et_withdraw_money.getText().toString();

        RetrofitManagerSB.build(getApplicationContext()).applyWithdraw(name, money, bank_name, bank_cardId, dialog.getStrPassword()).
                compose(RxUtil.rxSchedulerHelper()).
                subscribe(new Consumer<EdWithdrawInfo>() {
                    @Override
                    public void accept(EdWithdrawInfo withdrawInfo) throws Exception {
                        if (withdrawInfo.getCode() == 0) {
                            // An inner data code of 1 keeps the dialog open and passes the server
                            // message to it through setPwsNumber, so the user can retry.
                            if (withdrawInfo.getData().getCode() == 1) {
                                dialog.setPwsNumber(withdrawInfo.getData().getMsg());
                            } else {
                                // On acceptance, the label changes to the in-progress text, which
                                // onClick does not accept, so the same screen cannot submit twice.
                                dialog.dismiss();
                                showWithdrawSubmittedNotice();
                                tv_confirm_withdraw.setTextColor(Color.WHITE);
                                tv_confirm_withdraw.setBackgroundColor(Color.parseColor("#79da7f"));
                                tv_confirm_withdraw.setText("提现中...");
                            }
                        } else {
                            dialog.dismiss();
                            showError(withdrawInfo.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // After a network failure, isCanOnclick is set back to true and the inner
                        // withdrawal dialog is closed if one exists.
                        dialog.isCanOnclick = true;
                        if (dialog.edWithdrawalsDialog != null) {
                            dialog.edWithdrawalsDialog.dismiss();
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawActivity.this));
                    }
                });
    }


    /**
     * These overrides are empty, so the messages passed in by the network callbacks produce no
     * output from this class.
     */
    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void tokenFailed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A bank picked by the user replaces the label and switches it to the dark text color.
        if (requestCode == SELECT_BANK_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                String bankName = data.getStringExtra("bank_name");
                tv_select_bank.setText(bankName);
                tv_select_bank.setTextColor(Color.parseColor("#333333"));
            }
        }
        // After a card is bound, the label is set to the confirm label that onClick accepts, and
        // initViews(null) refetches the ratio to fill the form.
        if (requestCode == 105) {
            if (resultCode == RESULT_OK) {
                this.tv_confirm_withdraw.setText("确认提现");
                initViews(null);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_confirm_withdraw:
                // When is_bank is still -1, both branches are skipped and the click has no effect.
                if (is_bank == 1) {
                    if (TextUtils.equals(tv_confirm_withdraw.getText(), "确认提现") || TextUtils.equals(tv_confirm_withdraw.getText(), "申请提现")) {
                        // Rejects an empty amount or one that parses to zero; otherwise it starts
                        // loading, and isSetPassword(true) ends it and opens the password dialog.
                        if (TextUtils.isEmpty(et_withdraw_money.getText().toString().trim()) || Double.valueOf(et_withdraw_money.getText().toString().trim()) == 0) {
                            Util.showTextToast(App.INSTANCE, "确认提现金额");
                        } else {
                            showLoading();
                            isSetPassword(true);
                        }
                    }
                } else if (is_bank == 0) {
                    startActivityForResult(new Intent(WithdrawActivity.this, EdMineBankCardListActivity.class), 105);
                }
                break;
            case R.id.rtl_all_withdraw:
                if (!isSelected) {
                    isSelected = true;
                    iv_withdraw_all.setImageResource(R.mipmap.withdraw_pressed);
                    // setText runs the watcher, which writes a fee computed by feeOf. The line
                    // after it then overwrites that label with maxFree, so maxFree is what the
                    // user sees.
                    et_withdraw_money.setText(String.valueOf(maxMoney));
                    String format = String.format("手续费: %s", "¥ " + maxFree);
                    tv_commission_charges.setText(format);
                } else {
                    isSelected = false;
                    iv_withdraw_all.setImageResource(R.mipmap.withdraw_normal);
                    // Clearing the text makes the watcher show a zero fee. The hint and the fee
                    // label are then rewritten explicitly.
                    et_withdraw_money.setText("");
                    et_withdraw_money.setHint(String.format("最多可提现%s", maxMoney));
                    String format1 = String.format("手续费: %s", "¥ " + "0.00");
                    tv_commission_charges.setText(format1);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Queries whether a payment password exists. If none is set, it offers a dialog whose second
     * button opens PayPasswordActivity. If one is set and isShowDialog is true, it shows the
     * password dialog.
     */
    @SuppressLint("CheckResult")
    private void isSetPassword(boolean isShowDialog) {
        RetrofitManagerSB.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .isSetPwd()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<IsSetPwdInfo>() {
                    @Override
                    public void accept(IsSetPwdInfo IsSetPwdInfo) throws Exception {
                        dismissLoading();
                        if (IsSetPwdInfo.getCode() == 0) {
                            // A data value of 0 means no password is set; the cancel button, item
                            // 0, only shows a toast.
                            if (IsSetPwdInfo.getData() == 0) {
                                //0是未设置支付密码
                                //需要提示用户去设置
                                CommonAlertDialog commonAlertDialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
                                    @Override
                                    public void onClick(int btnItem) {
                                        if (btnItem == 0) {
                                            ToastUtil.show(App.INSTANCE, "不设置支付密码，无法提现哦!");
                                        } else if (btnItem == 1) {
                                            startActivity(new Intent(WithdrawActivity.this, PayPasswordActivity.class));
                                        }
                                    }
                                }, WithdrawActivity.this);
                                commonAlertDialog.setVieTile("您还未设置支付密码!!!");
                                commonAlertDialog.tipClick("取消", "确定");
                            } else {
                                // During the startup check isShowDialog is false, so a set
                                // password leads to no further action.
                                if (isShowDialog) {
                                    //可以走提现流程
                                    dialog.showDialog(WithdrawActivity.this, getSupportFragmentManager());
                                }
                            }
                        } else {
                            showError(IsSetPwdInfo.getMessage());
                        }
                        showSuccess(IsSetPwdInfo.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both the error branch and the success branch end the loading state
                        // started in onClick or initViews.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawActivity.this));
                        dismissLoading();
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back-key down, then still passes the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Shows a notice after a successful submission. Its confirm button closes both the dialog and
     * the activity, while the delete icon closes only the dialog.
     */
    public void showWithdrawSubmittedNotice() {
        final AlertDialog dialog = new AlertDialog.Builder(WithdrawActivity.this).create();
        View inflate = View.inflate(this, R.layout.dialog_order, null);
        TextView tv_names = (TextView) inflate.findViewById(R.id.tv_names);
        TextView tv_content = (TextView) inflate.findViewById(R.id.tv_content);
        TextView tv_confirm = (TextView) inflate.findViewById(R.id.tv_confirm);
        ImageView iv_delete = (ImageView) inflate.findViewById(R.id.iv_delete);
        tv_names.setText("温馨提示");
        tv_names.setTextSize(17);
        tv_content.setText("您好,资金提现需要3-5个工作日到账，请耐心等待！");
        tv_content.setTextColor(Color.parseColor("#666666"));
        tv_confirm.setText("知道了");
        tv_confirm.setTextSize(16);
        tv_confirm.setTextColor(Color.parseColor("#00C10B"));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(inflate);
        dialog.show();
        WindowManager windowManager_dialog = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display_dialog = windowManager_dialog.getDefaultDisplay();
        // The window size is set after show(), scaled to the default display. On a 1080×1920
        // display, the dialog is 810 wide and 672 tall.
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = (int) (0.35 * display_dialog.getHeight());
        lp.width = (int) (0.75 * display_dialog.getWidth());
        dialog.getWindow().setAttributes(lp);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
