/*
 * Binds the seven views YibaoPosPayActivity uses and sends clicks on the back area to its
 * onViewClicked method; reset nulls the same seven fields. The ButterKnife finder fails inject if
 * any id is missing.
 */
package com.business.zhi20;

import android.view.View;

import butterknife.ButterKnife;

public class YibaoPosPayActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.YibaoPosPayActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.rltBack = (android.widget.RelativeLayout) view;
        // The listener holds the final target, so a click calls onViewClicked on that exact
        // activity instance.
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.imageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
        target.ivMa = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_ma, "field 'mIvMa'");
        target.tvId = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
        target.tvPay = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay'");
        // The field rltContent is bound from the id rlt2, so the names differ between the layout
        // and the code.
        target.rltContent = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.rlt2, "field 'mRlt'");
    }

    public static void reset(com.business.zhi20.YibaoPosPayActivity target) {
        target.rltBack = null;
        target.tvTitle = null;
        target.imageView = null;
        target.ivMa = null;
        target.tvId = null;
        target.tvPay = null;
        target.rltContent = null;
    }
}
