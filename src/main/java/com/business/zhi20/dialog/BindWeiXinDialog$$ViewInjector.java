/*
 * Assigns BindWeiXinDialog's cancel and unbind TextViews from an inflated layout by id, and nulls
 * both in reset.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class BindWeiXinDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BindWeiXinDialog target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_un_bind, "field 'tvUnBind'");
    target.tvUnBind = (TextView) view;
  }

  public static void reset(BindWeiXinDialog target) {
    target.tvCancel = null;
    target.tvUnBind = null;
  }
}
