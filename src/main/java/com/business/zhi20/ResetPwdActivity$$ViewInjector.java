/*
 * Binds the reset-password screen's back row, title, two password inputs and confirm button to
 * ResetPwdActivity fields, and sends clicks on the back row and the confirm button to
 * onViewClicked. reset sets the same five fields back to null; the listeners stay on the views.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ResetPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ResetPwdActivity target, Object source) {
        // The back row is held in a local so the one view can be both stored and given the
        // listener.
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Forwarded to the single handler, which branches on view id to either
                        // finish the screen or submit.
                        target.onViewClicked(v);
                    }
                }
        );
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.etInputNewPwd = (EditText) finder.findRequiredView(source, R.id.et_input_new_pwd, "field 'mEtInputNewPwd'");
        target.etInputNewPwdAgain = (EditText) finder.findRequiredView(source, R.id.et_input_new_pwd_again, "field 'mEtInputNewPwdAgain'");
        // Second local, for the confirm button, wired the same way as the back row.
        View view2;
        view2 = finder.findRequiredView(source, R.id.btn_confirm_change, "field 'mBtnConfirmChange' and method 'onViewClicked'");
        target.btnConfirmChange = (Button) view2;
        view2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                }
        );
    }

    public static void reset(ResetPwdActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.etInputNewPwd = null;
        target.etInputNewPwdAgain = null;
        target.btnConfirmChange = null;
    }
}
