/*
 * Binds InfoRegistrationNoticeDialog's only injected view, the tv_know TextView, from source and
 * clears it in reset. If the id is missing, findRequiredView fails with the quoted label.
 */
package com.business.zhi20.Infocollection.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class InfoRegistrationNoticeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.dialog.InfoRegistrationNoticeDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tvLytKnow'");

    target.tvKnow = (TextView) view;
  }

  public static void reset(com.business.zhi20.Infocollection.dialog.InfoRegistrationNoticeDialog target) {
    target.tvKnow = null;
  }
}
