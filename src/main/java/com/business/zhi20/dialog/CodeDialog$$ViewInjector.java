/*
 * Sets CodeDialog's title TextView from an inflated layout by id, and nulls it in reset.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class CodeDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CodeDialog target, Object source) {
    View view;
    // findRequiredView fails when tv_title is missing; the quoted text is only the name used in
    // that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.tvTitle = (TextView) view;
  }

  public static void reset(CodeDialog target) {
    target.tvTitle = null;
  }
}
