/*
 * Binds the three views of InvitePartnerActivity's layout to its fields and makes the back button
 * call onViewClicked; reset clears the fields.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class InvitePartnerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InvitePartnerActivity target, Object source) {
    View view;
    // Throws if the layout lacks this id, so the layout must be set before inject runs.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener( new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked();
      }
    }
    );
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_invite_partner, "field 'mIvInvitePartner'");
    target.ivInvitePartner = (ImageView) view;
  }

  public static void reset(InvitePartnerActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.ivInvitePartner = null;
  }
}
