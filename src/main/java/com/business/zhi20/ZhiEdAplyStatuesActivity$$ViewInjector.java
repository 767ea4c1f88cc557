/*
 * Binds the six result-screen fields of ZhiEdAplyStatuesActivity. It routes clicks on three ids to
 * the activity's single onClick(View), which tells them apart by id. rlt_back gets a listener but
 * no field, so reset clears only the six bound fields.
 */
package com.business.zhi20;

import android.view.View;

import butterknife.ButterKnife;

public class ZhiEdAplyStatuesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ZhiEdAplyStatuesActivity target, Object source) {
        target.tvTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvOrderNumber = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
        target.imgAplyResult = (android.widget.ImageView) finder.findRequiredView(source, R.id.img_aply_result, "field 'imgAplyResult'");
        target.tvOrderStatue = (com.business.zhi20.weight.customview.CenterTextView) finder.findRequiredView(source, R.id.tv_order_statue, "field 'tvOrderStatue'");
        View view;
        // The same view both fills tvOrderBtn and gets the listener, so the field and the
        // clickable view are one object.
        view = finder.findRequiredView(source, R.id.tv_order_btn, "field 'tvOrderBtn' and method 'onClick'");
        target.tvOrderBtn = (android.widget.TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_next_btn, "field 'tvOrderNextBtn' and method 'onClick'");
        target.tvOrderNextBtn = (android.widget.TextView) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
        // Only a click listener is attached here; the back area is not stored in any field.
        view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View p0) {
                target.onClick(p0);
            }
        });
    }

    public static void reset(com.business.zhi20.ZhiEdAplyStatuesActivity target) {
        target.tvTitle = null;
        target.tvOrderNumber = null;
        target.imgAplyResult = null;
        target.tvOrderStatue = null;
        target.tvOrderBtn = null;
        target.tvOrderNextBtn = null;
    }
}
