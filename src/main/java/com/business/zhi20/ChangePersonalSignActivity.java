/*
 * Lets the user edit a personal signature and save it to the server. initData22 fills the edit box
 * from the intent extra "personal_sign" and keeps a live "N/200字" counter in wordCountText as the
 * text changes. The save click trims the text and sends it through updateDesc. On a true status it
 * returns RESULT_OK and closes the screen. countTotal holds the counter value, written once at
 * fill time and again on every edit.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 类说明：修改个性签名
 */
public class ChangePersonalSignActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.et_change_signature)
    EditText signEdit;
    @InjectView(R.id.llt_change_signature)
    LinearLayout signLayout;
    @InjectView(R.id.tv_word_count)
    TextView wordCountText;
    @InjectView(R.id.btn_save)
    Button saveButton;
    private int countTotal = 0;  //统计字数

    /**
     * The three view callbacks are empty here, so showError calls do not show anything, including
     * the one made when the save request fails.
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
    protected void initLayout() {
        setContentView(R.layout.activity_change_signature);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleText.setText("个性签名");
        final String getSignature = getIntent().getStringExtra("personal_sign");
        // An absent or empty extra leaves the box empty with a hint, and wordCountText is not
        // touched.
        if (TextUtils.isEmpty(getSignature)) {
            signEdit.setHint("请输入个性签名");
        } else {
            signEdit.setText(getSignature);
            // The watcher is attached only after setText, so it never sees the initial fill and
            // the count is set by hand here. For example, a 12-character signature shows
            // "12/200字".
            countTotal = getSignature.length();
            wordCountText.setText(countTotal + "/" + "200" + "字");
        }
        signEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Counts the raw text, spaces included, while saving trims it. So "  hi " shows 5
                // here but sends "hi".
                countTotal = s.length();
                wordCountText.setText(countTotal + "/" + "200" + "字");
            }
        });
    }

    @OnClick({R.id.rlt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_save:
                requestUpdateSign();
                break;
        }
    }

    public void requestUpdateSign() {
        // Input made only of whitespace trims to empty and gets the toast, and no request is made.
        String sign = signEdit.getText().toString().trim();
        if (TextUtils.isEmpty(sign)) {
            Util.showTextToast(this, "请输入签名！");
        } else {
            ShoubaServerce apiService = RetrofitManager.getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class);
            apiService.updateDesc(sign)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ResponseInfo>() {
                        @Override
                        public void accept(ResponseInfo baseInfo) {
                            dismissLoading();
                            // On a false status the screen stays open with no message and no
                            // result set.
                            if (baseInfo.isStatus()) {
                                Util.showTextToast(App.INSTANCE, "修改成功");
                                // Marks the result as OK for a caller that started this activity
                                // for a result, before the screen closes.
                                setResult(RESULT_OK);
                                finish();

                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangePersonalSignActivity.this));
                        }
                    });


        }

    }

}
