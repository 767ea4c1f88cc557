/*
 * Registration screen with two tabs, phone and email, that swap a form fragment inside
 * flt_info_list. initData22 opens on the phone tab. A tab click first recolours the labels and
 * underlines through selectPhoneTab or selectEmailTab, then calls replaceFragment with that tab's
 * index. createFragment is this class's index-to-fragment mapping for BaseActivity; it builds each
 * form lazily and keeps it in a field, so switching back and forth reuses the same two instances.
 */
package com.business.zhi20;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.fragment.RegisterByEmailFragment;
import com.business.zhi20.fragment.RegisterByPhoneFragment;

public class RegisterActivity extends BaseActivity {
    /**
     * Indices shared by replaceFragment calls and createFragment: 0 is the phone form, 1 the email
     * form.
     */
    private static final int PHONE_REGISTER_INDEX = 0;
    private static final int EMAIL_REGISTER_INDEX = 1;

    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tv_register_by_phone)
    TextView tvRegisterByPhone;
    @InjectView(R.id.view_register_by_phone)
    View viewRegisterByPhone;
    @InjectView(R.id.rlt_register_by_phone)
    RelativeLayout rltRegisterByPhone;
    @InjectView(R.id.tv_register_by_email)
    TextView tvRegisterByEmail;
    @InjectView(R.id.view_register_by_email)
    View viewRegisterByEmail;
    @InjectView(R.id.rlt_register_by_email)
    RelativeLayout rltRegisterByEmail;
    @InjectView(R.id.llt_register_style)
    LinearLayout lltRegisterStyle;
    @InjectView(R.id.flt_info_list)
    FrameLayout fltInfoList;

    /**
     * Created on first request and then reused, so each form has one instance for the life of the
     * activity.
     */
    private RegisterByPhoneFragment mRegisterByPhoneFragment;
    private RegisterByEmailFragment mRegisterByEmailFragment;

    /**
     * Opens on the phone tab by doing the same two steps a click on the phone row does: highlight
     * the tab, then show the phone form.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        //默认选择手机号码注册
        selectPhoneTab();
        replaceFragment(R.id.flt_info_list, PHONE_REGISTER_INDEX);
    }

    /**
     * Returns the cached fragment for index 0 or 1, creating it on first use; any other index
     * yields null.
     */
    @Override
    protected Fragment createFragment(int index) {
        BaseFragment baseFragment = null;
        if (PHONE_REGISTER_INDEX == index) {
            if (mRegisterByPhoneFragment == null) {
                mRegisterByPhoneFragment = new RegisterByPhoneFragment();
            }
            baseFragment = mRegisterByPhoneFragment;
        } else if (EMAIL_REGISTER_INDEX == index) {
            if (mRegisterByEmailFragment == null) {
                mRegisterByEmailFragment = new RegisterByEmailFragment();
            }
            baseFragment = mRegisterByEmailFragment;
        }
        return baseFragment;
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_register);
    }

    /**
     * These base-class callbacks are empty here, so errors, success messages and token failures
     * show nothing on this screen.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Bound to both tab rows; the id picks which tab to style and which form index to show. Any
     * other id falls through with no effect.
     */
    @OnClick({R.id.rlt_register_by_phone, R.id.rlt_register_by_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_register_by_phone:
                //手机号码注册
                selectPhoneTab();
                replaceFragment(R.id.flt_info_list, PHONE_REGISTER_INDEX);
                break;
            case R.id.rlt_register_by_email:
                //邮箱注册
                selectEmailTab();
                replaceFragment(R.id.flt_info_list, EMAIL_REGISTER_INDEX);
                break;
        }
    }


    /**
     * Puts the phone label in the accent colour and shows its underline, while greying the email
     * label and hiding its underline with INVISIBLE so the layout keeps its space.
     */
    public void selectPhoneTab() {
        //手机号码注册
        tvRegisterByPhone.setTextColor(Color.parseColor("#006dca"));
        viewRegisterByPhone.setVisibility(View.VISIBLE);
        tvRegisterByEmail.setTextColor(Color.parseColor("#666666"));
        viewRegisterByEmail.setVisibility(View.INVISIBLE);

    }

    /**
     * Mirror of selectPhoneTab with the roles swapped; the two together ensure exactly one
     * underline is visible at a time.
     */
    public void selectEmailTab() {
        //邮箱注册
        tvRegisterByEmail.setTextColor(Color.parseColor("#006dca"));
        viewRegisterByEmail.setVisibility(View.VISIBLE);
        tvRegisterByPhone.setTextColor(Color.parseColor("#666666"));
        viewRegisterByPhone.setVisibility(View.INVISIBLE);
    }
}
