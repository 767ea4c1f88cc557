/*
 * Finds the tv_cancel and tv_ok views in the source and assigns them to the dialog's tvCancel and
 * tvOk, failing if either is absent. reset nulls both so the dialog drops its view references.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class InfoCollectionSaveDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, InfoCollectionSaveDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) view;
  }

  public static void reset(InfoCollectionSaveDialog target) {
    target.tvCancel = null;
    target.tvOk = null;
  }
}
