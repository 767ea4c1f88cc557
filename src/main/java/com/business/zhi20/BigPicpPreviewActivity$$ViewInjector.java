/*
 * Binds the preview screen's pager and save text to BigPicpPreviewActivity and makes a click on
 * the save text call its no-argument onViewClicked; reset clears both fields.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.widget.customview.HackyViewPager;

public class BigPicpPreviewActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BigPicpPreviewActivity target, Object source) {
        // The pager needs no listener, so it is cast and assigned straight from the lookup.
        target.viewPager = (HackyViewPager)finder.findRequiredView(source, R.id.viewPager, "field \'hackyViewPager\'");
        View view = (View)finder.findRequiredView(source, R.id.tv_save_pic, "field \'mTvSavePic\' and method \'onViewClicked\'");
        target.savePicText = (TextView)view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    public static void reset(BigPicpPreviewActivity target) {
        target.viewPager = null;
        target.savePicText = null;
    }
}
