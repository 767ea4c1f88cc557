/*
 * Binds the registration screen's views to RegisterActivity fields and sends clicks on both tab
 * rows to its onViewClicked. inject looks up each view by id in source through the finder and
 * casts it to the field's type. reset sets the same nine fields back to null so the activity no
 * longer holds the views. Both methods work on the fields that RegisterActivity declares with
 * @InjectView.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RegisterActivity$$ViewInjector {
    /**
     * The string passed with each lookup names the field and method that need the view; it is used
     * only in the error ButterKnife raises when the id is missing from source.
     */
    public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
        target.tvRegisterByPhone = (TextView) finder.findRequiredView(source, R.id.tv_register_by_phone, "field 'mTvRegisterByPhone'");
        target.viewRegisterByPhone = finder.findRequiredView(source, R.id.view_register_by_phone, "field 'mViewRegisterByPhone'");
        View view;
        // The phone row is held in a local so the one view can be both stored in the field and
        // given the click listener.
        view = finder.findRequiredView(source, R.id.rlt_register_by_phone, "field 'mRltRegisterByPhone' and method 'onViewClicked'");
        target.rltRegisterByPhone = (RelativeLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both rows forward to the same handler, which tells them apart by view
                        // id.
                        target.onViewClicked(v);
                    }
                }
        );
        target.tvRegisterByEmail = (TextView) finder.findRequiredView(source, R.id.tv_register_by_email, "field 'mTvRegisterByEmail'");
        target.viewRegisterByEmail = finder.findRequiredView(source, R.id.view_register_by_email, "field 'mViewRegisterByEmail'");
        View view2;
        view2 = finder.findRequiredView(source, R.id.rlt_register_by_email, "field 'mRltRegisterByEmail' and method 'onViewClicked'");
        target.rltRegisterByEmail = (RelativeLayout) view2;
        view2.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onViewClicked(v);
                    }
                }
        );
        target.lltRegisterStyle = (LinearLayout) finder.findRequiredView(source, R.id.llt_register_style, "field 'mLltRegisterStyle'");
        target.fltInfoList = (FrameLayout) finder.findRequiredView(source, R.id.flt_info_list, "field 'mFltInfoList'");
    }

    /**
     * Clears each field that inject set; the click listeners stay attached to the views
     * themselves.
     */
    public static void reset(RegisterActivity target) {
        target.imageView = null;
        target.tvRegisterByPhone = null;
        target.viewRegisterByPhone = null;
        target.rltRegisterByPhone = null;
        target.tvRegisterByEmail = null;
        target.viewRegisterByEmail = null;
        target.rltRegisterByEmail = null;
        target.lltRegisterStyle = null;
        target.fltInfoList = null;
    }
}
