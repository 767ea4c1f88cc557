/*
 * Lets the user edit the shop signature and save it. The input starts with the "desc" intent
 * extra. On save, the trimmed text is sent to updateShopDesc. Success returns RESULT_OK and
 * closes, and both a server refusal and a request failure are shown as toasts through showError.
 * The word-count view is bound but not updated by any code in this class.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

public class ChangeSignatureActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.btn_save)
    Button saveButton;
    @InjectView(R.id.et_change_signature)
    EditText signatureInput;
    @InjectView(R.id.tv_word_count)
    TextView wordCountView;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_signature);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("更改签名");
        // A missing "desc" extra yields null, which the EditText shows as empty text.
        String str = getIntent().getStringExtra("desc");
        signatureInput.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * showError shows request failures reported through it as a toast on this screen.
     */
    @Override
    public void showError(String errorMessage) {
        Util.showTextToast(this, errorMessage);
    }

    @Override
    public void showSuccess(String successMessage) {

    }


    @OnClick({R.id.rlt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_save:

                //保存签名，并编辑完毕
                updateDesc();
                break;
        }
    }

    /**
     * Every call issues a new request; taps while one is pending are not collapsed.
     */
    public void updateDesc() {

        // Leading and trailing spaces are removed before sending. A blank input is sent as an
        // empty string.
        String desc = signatureInput.getText().toString().trim();

        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .updateShopDesc(desc)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    // A successful status closes the screen with RESULT_OK; a refusal stays open
                    // and shows the server's message.
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Transport or parsing failures are converted to a message by
                        // HttpFailResponse and shown through the same toast as server refusals.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), ChangeSignatureActivity.this));
                    }
                });


    }

}
