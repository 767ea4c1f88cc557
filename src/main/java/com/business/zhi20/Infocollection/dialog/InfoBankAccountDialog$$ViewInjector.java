/*
 * Binds the bank-account dialog's tvKnow and tvUpdate fields to the TextViews with ids tv_know and
 * tv_update found in source, and reset clears both. If an id is missing, findRequiredView fails
 * and names the quoted label.
 */
package com.business.zhi20.Infocollection.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class InfoBankAccountDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.dialog.InfoBankAccountDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tvLytKnow'");

    target.tvKnow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");

    target.tvUpdate = (TextView) view;
  }

  public static void reset(com.business.zhi20.Infocollection.dialog.InfoBankAccountDialog target) {
    target.tvKnow = null;
    target.tvUpdate = null;
  }
}
