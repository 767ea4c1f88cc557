/*
 * Copies CollectionInformationDialog's input field and its cancel and OK TextViews from an
 * inflated layout by id, and nulls all three in reset.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class CollectionInformationDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.dialog.CollectionInformationDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_info, "field 'editInfo'");
    target.edit_info = (EditText) view;
    // The view with id tv_cancel is stored in tvCancle; findRequiredView fails with the quoted
    // name if the id is absent.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = (TextView) view;
  }

  public static void reset(com.business.zhi20.dialog.CollectionInformationDialog target) {
    target.edit_info = null;
    target.tvCancle = null;
    target.tvOk = null;
  }
}
