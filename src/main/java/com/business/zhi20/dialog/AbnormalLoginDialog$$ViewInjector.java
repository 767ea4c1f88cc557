/*
 * Copies the three TextViews that AbnormalLoginDialog marks with @InjectView out of an inflated
 * layout into its fields, and clears them again in reset.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class AbnormalLoginDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.dialog.AbnormalLoginDialog target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_error_mesag, "field 'tvErrorMesag'");
    target.tvErrorMesag = (TextView) view;
  }

  public static void reset(com.business.zhi20.dialog.AbnormalLoginDialog target) {
    target.tvCancel = null;
    target.tvOk = null;
    target.tvErrorMesag = null;
  }
}
