/*
 * Binds the article promotion screen's views to ArticlePromoteActivity fields and sends clicks on
 * the back row and the three tab rows to its onViewClicked. inject looks up each id through the
 * Finder within source, casts the view to the field's type and, for the clickable rows, installs a
 * listener. reset clears the same fields again. inject must run after the layout is on source,
 * since every lookup is required.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ArticlePromoteActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ArticlePromoteActivity target, Object source) {
        // findRequiredView fails with an error whose message includes the description string when
        // the id is absent from source, so each id here must exist in the layout.
        View view = (View)finder.findRequiredView(source, R.id.rlt_back, "field \'mRltBack\' and method \'onViewClicked\'");
        target.backLayout = (RelativeLayout)view;
        // Each clickable row gets its own listener that hands the clicked view to onViewClicked,
        // which tells the rows apart by id.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field \'mTvTitle\'");
        target.titleView = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_waite_deliver_goods, "field \'mTvWaiteDeliverGoods\'");
        target.waitDeliverText = (TextView)view;
        view = finder.findRequiredView(source, R.id.view_waite_deliver_goods, "field \'mViewWaiteDeliverGoods\'");
        // The underline views are kept as plain View, so no cast is needed.
        target.waitDeliverLine = view;
        view = (View)finder.findRequiredView(source, R.id.rlt_waite_deliver_goods, "field \'mRltWaiteDeliverGoods\' and method \'onViewClicked\'");
        target.waitDeliverLayout = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_system_notice, "field \'mTvSystemNotice\'");
        target.systemNoticeText = (TextView)view;
        view = finder.findRequiredView(source, R.id.view_system_notice, "field \'mViewSystemNotice\'");
        target.systemNoticeLine = view;
        view = (View)finder.findRequiredView(source, R.id.rlt_system_notice, "field \'mRltSystemNotice\' and method \'onViewClicked\'");
        target.systemNoticeLayout = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_order_cancel, "field \'mTvOrderCancel\'");
        target.orderCancelText = (TextView)view;
        view = finder.findRequiredView(source, R.id.view_order_cancel, "field \'mViewOrderCancel\'");
        target.orderCancelLine = view;
        view = (View)finder.findRequiredView(source, R.id.rlt_order_cancel, "field \'mRltOrderCancel\' and method \'onViewClicked\'");
        target.orderCancelLayout = (RelativeLayout)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The container that the tab fragments are placed into.
        view = finder.findRequiredView(source, R.id.flt_info_list, "field \'mFltInfoList\'");
        target.infoListLayout = (FrameLayout)view;
    }

    /**
     * Nulls exactly the twelve fields that inject sets; the click listeners stay on the views and
     * still hold the target.
     */
    public static void reset(ArticlePromoteActivity target) {
        target.backLayout = null;
        target.titleView = null;
        target.waitDeliverText = null;
        target.waitDeliverLine = null;
        target.waitDeliverLayout = null;
        target.systemNoticeText = null;
        target.systemNoticeLine = null;
        target.systemNoticeLayout = null;
        target.orderCancelText = null;
        target.orderCancelLine = null;
        target.orderCancelLayout = null;
        target.infoListLayout = null;
    }
}
