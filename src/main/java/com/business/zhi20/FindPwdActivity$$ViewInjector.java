/*
 * Binds FindPwdActivity's layout views to its fields and wires its clickable views to the
 * activity's single click handler. inject looks up each id in source through the finder and casts
 * the view to the field's type. For six of the ids it also attaches a listener that passes the
 * clicked view to target.onViewClicked, which tells them apart by id. reset clears the twelve view
 * fields again.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FindPwdActivity$$ViewInjector {
    /**
     * Each lookup is required: findRequiredView fails when source holds no view with that id, and
     * the quoted text only labels that failure. A layout missing any of these ids stops injection
     * at that point, while fields assigned before it stay set.
     */
    public static void inject(ButterKnife.Finder finder, final FindPwdActivity target, Object source) {
        View view;
        // The back container is both stored and clickable. The anonymous listener captures the
        // final target, so every click calls the same activity instance.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.tvTitle = (TextView) view;

        // One EditText serves as the phone-number field and the email field; the activity swaps
        // its hint, input type and text when the mode changes.
        view = finder.findRequiredView(source, R.id.et_input_phone_number, "field 'mEtInputPhoneNumber'");
        target.etInputPhoneNumber = (EditText) view;

        view = finder.findRequiredView(source, R.id.et_input_sms_code, "field 'mEtInputSmsCode'");
        target.etInputSmsCode = (EditText) view;

        view = finder.findRequiredView(source, R.id.tv_send_verification_code, "field 'mTvSendVerificationCode' and method 'onViewClicked'");
        target.tvSendVerificationCode = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'mBtnNextStep' and method 'onViewClicked'");
        target.btnNextStep = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );

        // The country-code row is stored so the mode switch can show or hide it. It is also
        // clickable, so a tap opens the picker through onViewClicked.
        view = finder.findRequiredView(source, R.id.rlt_code_la, "field 'rltCodeCommit' and method 'onViewClicked'");
        target.rltCodeLa = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.tvPhone = (TextView) view;

        // The two underline views are kept as plain View, so no cast is needed; the activity only
        // recolours their backgrounds.
        view = finder.findRequiredView(source, R.id.view_phone_line, "field 'mTvPhoneLine'");
        target.viewPhoneLine = view;

        view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
        target.tvEmail = (TextView) view;

        view = finder.findRequiredView(source, R.id.view_email_line, "field 'mTvEmailLine'");
        target.viewEmailLine = view;

        view = finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'");
        target.tvPhoneCode = (TextView) view;

        // The phone and email tabs get only a click listener and no field, since the activity uses
        // them only through their click ids.
        view = finder.findRequiredView(source, R.id.layout_phone, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.layout_email, "method 'onViewClicked'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                }
        );

    }

    /**
     * Clears the twelve fields that inject assigned. The listeners stay on their views, and the
     * two tab containers, which have no field, are not touched.
     */
    public static void reset(FindPwdActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.etInputPhoneNumber = null;
        target.etInputSmsCode = null;
        target.tvSendVerificationCode = null;
        target.btnNextStep = null;
        target.rltCodeLa = null;
        target.tvPhone = null;
        target.viewPhoneLine = null;
        target.tvEmail = null;
        target.viewEmailLine = null;
        target.tvPhoneCode = null;
    }
}
