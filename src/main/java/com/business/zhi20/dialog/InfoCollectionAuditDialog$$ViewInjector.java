/*
 * Looks up tv_content in the source and stores it as the dialog's tvContent, failing if the view
 * is missing. reset clears that reference.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class InfoCollectionAuditDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, InfoCollectionAuditDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(InfoCollectionAuditDialog target) {
    target.tvContent = null;
  }
}
