/*
 * Binds the contract-detail screen's back area, title and PDF view into the activity, and sends
 * back-area clicks to its handler.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;

public class CheckContractDetailActivity$$ViewInjector {
    /**
     * The back listener calls the no-argument onViewClicked, matching the activity's handler,
     * which has no View parameter.
     */
    public static void inject(ButterKnife.Finder finder, final CheckContractDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target.onViewClicked();
            }
        });
        target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.pdfView = (PDFView) finder.findRequiredView(source, R.id.pdfview, "field 'mPdfview'");
    }

    /**
     * Nulls the three fields; the back listener stays set.
     */
    public static void reset(CheckContractDetailActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.pdfView = null;
    }
}
