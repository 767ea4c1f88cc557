/*
 * Binds the signature screen's back area, title, save button, text input and word counter into the
 * activity, and routes clicks on back and save to onViewClicked.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangeSignatureActivity$$ViewInjector {
    /**
     * Looks up each id inside source and casts it to its field's type. Only back and save get
     * listeners, and both forward the clicked View so the handler can switch on its id.
     */
    public static void inject(ButterKnife.Finder finder, final ChangeSignatureActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.saveButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.signatureInput = (EditText) finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
        target.wordCountView = (TextView) finder.findRequiredView(source, R.id.tv_word_count, "field 'mTvWordCount'");
    }

    /**
     * Nulls all five fields; the listeners set in inject are left on their views.
     */
    public static void reset(ChangeSignatureActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.saveButton = null;
        target.signatureInput = null;
        target.wordCountView = null;
    }
}
