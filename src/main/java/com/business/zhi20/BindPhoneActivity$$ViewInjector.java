/*
 * Binds BindPhoneActivity's views from a layout source and routes their clicks back into the
 * activity. inject looks up each view by id through the finder and stores it in the matching field
 * of the target. It also attaches listeners that forward clicks to target.onViewClicked, which
 * tells the views apart by id. reset clears the stored fields again. inject must run once the
 * layout exists, because every lookup is required.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BindPhoneActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BindPhoneActivity target, Object source) {
        View view;
        // Each description string names the field and method being bound, for the error the finder
        // reports when the view is absent.
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.phoneInput = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_email, "field 'mActivityEditBindEmail'");
        target.codeInput = (EditText) finder.findRequiredView(source, R.id.activity_edit_bind_new_phone_code, "field 'mActivityEditBindNewPhoneCode'");
        target.sendCodeLine = (TextView) finder.findRequiredView(source, R.id.tv_send_new_phone_code_line, "field 'mTvSendNewPhoneCodeLine'");
        view = finder.findRequiredView(source, R.id.tv_send_new_phone_code, "field 'mTvSendNewPhoneCode' and method 'onViewClicked'");
        target.sendCodeButton = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_change_phone, "field 'mTvChangePhone' and method 'onViewClicked'");
        target.changePhoneButton = (TextView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.countryCodeText = (TextView) finder.findRequiredView(source, R.id.tv_phone_code, "field 'tvPhoneCode'");
        // This view only gets a listener and is not kept in a field, so reset has nothing to clear
        // for it.
        finder.findRequiredView(source, R.id.rlt_code_la, "method 'onViewClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                });
    }

    /**
     * Nulls every field that inject set, dropping the activity's references to its views; the
     * click listeners stay attached to the views themselves.
     */
    public static void reset(BindPhoneActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.phoneInput = null;
        target.codeInput = null;
        target.sendCodeLine = null;
        target.sendCodeButton = null;
        target.changePhoneButton = null;
        target.countryCodeText = null;
    }
}
