/*
 * Lets the user edit a shop phone number and save it to the server. The field starts with the
 * "phone" intent extra. On save, the trimmed text goes to updateShopPhone. A true status returns
 * RESULT_OK to the caller and closes the screen, a false status toasts the response's error code,
 * and a failed request goes through showError.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

public class ChangePhonenumberActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.et_change_signature)
    EditText phoneInput;
    @InjectView(R.id.llt_change_signature)
    RelativeLayout signatureLayout;
    @InjectView(R.id.btn_save)
    Button saveButton;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_phonenumber);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("更改手机");
        // With no "phone" extra this is null, and TextView.setText treats null as empty text, so
        // the field starts blank.
        String str = getIntent().getStringExtra("phone");
        phoneInput.setText(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.tv_phone_code, R.id.rlt_back, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_phone_code:
                break;
            case R.id.btn_save:
                updatePhone();

        }

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorMessage) {
        Util.showTextToast(this, errorMessage);
    }


    @Override
    public void showSuccess(String successMessage) {
    }


    /**
     * Starts one request per call. Nothing here blocks a second tap while a request is in flight,
     * so repeated taps send repeated updates.
     */
    public void updatePhone() {

        // Surrounding whitespace is dropped. An empty field is sent as an empty string, because
        // nothing here checks the input.
        String phone = phoneInput.getText().toString().trim();

        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .updateShopPhone(phone)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {

                        // A true status hands RESULT_OK back to the launching screen and closes
                        // this one, so the caller can refresh the number it shows.
                        if (responseInfo.isStatus()) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Toasts getError_code rather than a message text, unlike the
                            // signature screen, which shows getError_msg.
                            Util.showTextToast(ChangePhonenumberActivity.this, responseInfo.getError_code());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Network or parsing failures are turned into display text by
                        // HttpFailResponse, using the application and this activity as context.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(), ChangePhonenumberActivity.this));
                    }
                });


    }
}
