/*
 * Edits the user's nickname: initData22 pre-fills the field from the nicky_name extra, and the
 * save button sends the trimmed text to the server through requestUpdateName. A successful reply
 * updates Constants.user_name, returns RESULT_OK and closes the screen. Request errors appear as
 * toasts through showError.
 */
package com.business.zhi20;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 更改昵称
 */
public class ChangeNickyNameActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_nicky_name)
    EditText etNickyName;
    @InjectView(R.id.iv_delete_all)
    ImageView ivDeleteAll;
    @InjectView(R.id.btn_save)
    Button btnSave;

    @Override
    public void showError(String msg) {
        // Shows the toast through App.INSTANCE rather than this activity's context.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {

        tvTitle.setText("昵称");
        String nicky = getIntent().getStringExtra("nicky_name");
        // A null or empty extra leaves the field blank with a hint; otherwise the text is filled
        // in and the cursor is placed after the last character.
        if (TextUtils.isEmpty(nicky)) {
            etNickyName.setHint("请输入昵称");
        } else {
            etNickyName.setText(nicky);
            etNickyName.setSelection(nicky.length());
        }
        // TextView applies filters when text is set, and this filter is installed after the
        // pre-fill, so only later edits are capped at 10 characters.
        etNickyName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_nicky_name);
    }


    @OnClick({R.id.rlt_back, R.id.iv_delete_all, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.iv_delete_all:
                // Only clears the field; nothing is sent until save is pressed.
                etNickyName.setText("");
                break;
            case R.id.btn_save:
                requestUpdateName();
                break;
        }
    }

    public void requestUpdateName() {
        // The trimmed text is sent as it stands, with no check for an empty name.
        final String nicky_name = etNickyName.getText().toString().trim();
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .updateName(nicky_name)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        // A false status closes nothing and shows no message; only a true status
                        // saves the name locally and finishes.
                        if (responseInfo.isStatus()){
                            Util.showTextToast(App.INSTANCE, "修改成功");
                            // Keeps the app-wide copy of the user name in step with the value just
                            // saved on the server.
                            Constants.user_name=nicky_name;
                            setResult(RESULT_OK);
                            finish();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeNickyNameActivity.this));

                    }
                });
    }
}
