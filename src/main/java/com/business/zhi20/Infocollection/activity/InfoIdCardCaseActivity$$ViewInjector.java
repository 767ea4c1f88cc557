/*
 * Binds the title TextView of an InfoIdCardCaseActivity and forwards clicks on the back view to
 * its onClick. reset clears only the title field and leaves the listener in place.
 */
package com.business.zhi20.Infocollection.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class InfoIdCardCaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.activity.InfoIdCardCaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    // Back has no field, so it is looked up only to attach the listener. A missing id fails here.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.business.zhi20.Infocollection.activity.InfoIdCardCaseActivity target) {
    target.tvTitle = null;
  }
}
