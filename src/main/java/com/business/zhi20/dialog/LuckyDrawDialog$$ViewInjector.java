/*
 * Finds tv_lucky_draw and tv_commit in the source and stores them as the dialog's tvLuckyDraw and
 * tvCommit, failing if either is missing. reset nulls both. The close image is looked up by the
 * dialog itself instead.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class LuckyDrawDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LuckyDrawDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_lucky_draw, "field 'tvLuckyDraw'");
    target.tvLuckyDraw = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
    target.tvCommit = (TextView) view;
  }

  public static void reset(LuckyDrawDialog target) {
    target.tvLuckyDraw = null;
    target.tvCommit = null;
  }
}
