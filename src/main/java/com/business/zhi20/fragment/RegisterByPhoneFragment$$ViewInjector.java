/*
 * Connects the registration fragment's layout to its fields and its click handler. inject looks up
 * each view by id in source through the finder, casts it to the field's type and stores it on
 * target. Five of the views also get a listener that forwards the clicked view to
 * target.onViewClicked, which then switches on the view's id. reset clears the ten stored fields,
 * so inject must run after the layout exists, and reset once its views are no longer used.
 */
package com.business.zhi20.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class RegisterByPhoneFragment$$ViewInjector {
    /**
     * Each lookup is required: findRequiredView treats an absent id as an error, and the quoted
     * text names the field or method for that message. The target parameter is final because each
     * anonymous listener captures it.
     */
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.RegisterByPhoneFragment target, Object source) {
        target.phoneNumberInput = ((EditText) finder.findRequiredView(source, R.id.et_phone_number, "field 'mEtPhoneNumber'"));
        View view;
        view = finder.findRequiredView(source, R.id.llt_get_verification_codes, "field 'mLltGetVerificationCode' and method 'onViewClicked'");
        // The cast must match the layout: the view under this id has to be a TextView or a
        // subclass of it, or the cast throws ClassCastException.
        target.getCodeButton = ((TextView) view);
        // Every listener calls the same onViewClicked, so the fragment tells the click sources
        // apart only by view id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.verificationCodeInput = ((EditText) finder.findRequiredView(source, R.id.et_verification_code, "field 'mEtVerificationCode'"));
        target.loginPwdInput = ((EditText) finder.findRequiredView(source, R.id.et_login_pwd, "field 'mEtLoginPwd'"));
        target.loginPwdConfirmInput = ((EditText) finder.findRequiredView(source, R.id.et_login_pwd_confirm, "field 'mEtLoginPwdConfirm'"));
        target.inviteCodeInput = ((EditText) finder.findRequiredView(source, R.id.et_invite_code, "field 'mEtInviteCode'"));
        view = finder.findRequiredView(source, R.id.tv_go_register, "field 'mTvGoRegister' and method 'onViewClicked'");
        target.goRegisterView = ((TextView) view);
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_go_around, "field 'mTvGoAround' and method 'onViewClicked'");
        target.goAroundView = ((TextView) view);
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.registerButton = ((Button) view);
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
        target.phoneCodeView = ((TextView) finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'"));
        // This view is looked up only to attach its click listener and has no field, which is why
        // reset does not touch it.
        view = finder.findRequiredView(source, R.id.rlt_code_la, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        target.onViewClicked(clickedView);
                    }
                });
    }

    /**
     * Nulls each field set by inject so the fragment keeps no view references; the click listeners
     * stay attached to the views themselves.
     */
    public static void reset(com.business.zhi20.fragment.RegisterByPhoneFragment target) {
        target.phoneNumberInput = null;
        target.getCodeButton = null;
        target.verificationCodeInput = null;
        target.loginPwdInput = null;
        target.loginPwdConfirmInput = null;
        target.inviteCodeInput = null;
        target.goRegisterView = null;
        target.goAroundView = null;
        target.registerButton = null;
        target.phoneCodeView = null;
    }
}
