/*
 * Collects the phone-number step of a multi-step information form. initData3 registers for
 * EventBus, reads the step number and, when the shared Constants.infoNewAreaBeanS marks that step
 * finished, fills in the saved number and locks the field if is_check is 2. The area-code row
 * opens PhoneBelongingActivity, and the chosen code comes back through CityPhoneEvent into
 * phoneCodeText. Commit checks that the field is not blank and posts the number; success marks the
 * step finished in the shared bean and posts InfoJumpStapEvent.
 */
package com.business.zhi20.Infocollection.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.MyApplication;
import com.business.zhi20.PhoneBelongingActivity;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.InfoExtractBoolBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.CityPhoneEvent;
import com.business.zhi20.eventbus.InfoInitDataEvent;
import com.business.zhi20.eventbus.InfoJumpStapEvent;
import com.business.zhi20.httplib.RetrofitManagerTest;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 电话信息
 */
public class PhoneInfoFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.rlt_code_la)
    RelativeLayout codeLayout;
    @InjectView(R.id.tv_phone_code)
    TextView phoneCodeText;
    @InjectView(R.id.tv_phone_title)
    TextView titleText;
    @InjectView(R.id.tv_phone_content)
    TextView contentText;
    @InjectView(R.id.activity_edit_phone)
    EditText phoneEdit;
    @InjectView(R.id.tv_commit)
    TextView commitText;
    /**
     * Request body for putUserIdCardInfo; cleared in initData3 and refilled with phone and step on
     * each commit.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private int step;

    /**
     * Sends only the trimmed number and the step from hashMap. The shared step list is indexed by
     * step - 2, so step 2 updates entry 0. Both callbacks dismiss the loading view before anything
     * else.
     */
    private void postPhoneData() {
        hashMap.put("phone", phoneEdit.getText().toString().trim());
        hashMap.put("step", step);
        showLoading();
        RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).putUserIdCardInfo(hashMap)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<InfoExtractBoolBean>() {
            @Override
            public void accept(InfoExtractBoolBean infoExtractBoolBean) throws Exception {
                dismissLoading();
                if (infoExtractBoolBean.isStatus()) {
                    if (Constants.infoNewAreaBeanS != null) {
                        Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                    }
                    EventBus.getDefault().post(new InfoJumpStapEvent());
                } else {
                    Util.showTextToast(App.INSTANCE, infoExtractBoolBean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                        PhoneInfoFragment.this));
            }
        });
    }

    @Override
    protected void initData3(View rootView, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        hashMap.clear();
        // getArguments() must hold an int under "phone"; a missing key gives 0.
        step = getArguments().getInt("phone");
        if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll()!=null){
            if (Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).getIs_finish() == 1){
                // is_check 2 makes the screen read-only: the field is disabled, the commit button
                // and hint text are hidden, and the title presents the number as the one in use;
                // any other value keeps it editable.
                if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check()==2){
                    phoneEdit.setEnabled(false);
                    commitText.setVisibility(View.GONE);
                    contentText.setVisibility(View.GONE);
                    titleText.setText("您当前所使用的手机号码为：");
                }else {
                    phoneEdit.setEnabled(true);
                    contentText.setVisibility(View.VISIBLE);
                    titleText.setText("输入手机号码");
                }
                phoneEdit.setText("" + Constants.infoNewAreaBeanS.getData().getAll().getPhone());
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_fragment_phone_info_layout, container, false);
    }

    /***
     * 区号
     */
    @Subscribe
    public void getCityPhoneEvent(CityPhoneEvent cityPhoneEvent) {
        // Only the displayed code changes; it is not put into hashMap.
        if (cityPhoneEvent != null) {
            phoneCodeText.setText("" + cityPhoneEvent.phoneCode);
        }
    }

    @Subscribe
    public void initDataEvent(InfoInitDataEvent event) {
        if (event != null && Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll()!=null){
            phoneEdit.setText(""+Constants.infoNewAreaBeanS.getData().getAll().getPhone());
        }
    }

    @OnClick({R.id.tv_commit, R.id.rlt_code_la})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_code_la:
                startActivity(new Intent(activity, PhoneBelongingActivity.class));
                break;
            case R.id.tv_commit:
                // Blank or all-space input is stopped here with a toast, so postPhoneData always
                // sees non-empty text.
                if (phoneEdit.getText().toString().trim().isEmpty()) {
                    Util.showTextToast(App.INSTANCE, "请填写手机号");
                } else {
                    postPhoneData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the isRegistered guard in initData3, which keeps repeated
        // view creation from registering twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
