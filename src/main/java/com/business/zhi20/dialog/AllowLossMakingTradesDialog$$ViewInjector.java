/*
 * Fills AllowLossMakingTradesDialog's two TextView fields from an inflated layout by id, and nulls
 * both in reset.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class AllowLossMakingTradesDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.dialog.AllowLossMakingTradesDialog target, Object source) {
    View view;
    // The view with id tv_know goes into tvLytKnow; findRequiredView fails, naming that field,
    // when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tvLytKnow'");
    target.tvLytKnow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_update, "field 'tvUpdate'");
    target.tvUpdate = (TextView) view;
  }

  public static void reset(com.business.zhi20.dialog.AllowLossMakingTradesDialog target) {
    target.tvLytKnow = null;
    target.tvUpdate = null;
  }
}
