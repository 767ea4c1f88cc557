/*
 * Binds the phone-change screen's views into the activity's fields and sends clicks on the back
 * area, the save button and the phone-code view to the activity's single click handler; reset
 * clears the bound fields again.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ChangePhonenumberActivity$$ViewInjector {
    /**
     * Each view is looked up by id inside source and cast to its field's type, so the layout must
     * hold every id listed here. All three listeners pass the clicked View on, so onViewClicked
     * tells them apart by id.
     */
    public static void inject(ButterKnife.Finder finder, final ChangePhonenumberActivity target, Object source) {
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
        target.phoneInput = (EditText) finder.findRequiredView(source, R.id.et_change_signature, "field 'mEtChangeSignature'");
        target.signatureLayout = (RelativeLayout) finder.findRequiredView(source, R.id.llt_change_signature, "field 'mLltChangeSignature'");
        view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.saveButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view gets only a click listener and no field, so reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_phone_code, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the five fields are nulled; the click listeners stay attached to their views.
     */
    public static void reset(ChangePhonenumberActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.phoneInput = null;
        target.signatureLayout = null;
        target.saveButton = null;
    }
}
