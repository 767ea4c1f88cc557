/*
 * Assigns the tv_loading_number view from the source to the dialog's loadNumberTv, failing if it
 * is missing. reset nulls that field.
 */
package com.business.zhi20.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class LoadingSheduleDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LoadingSheduleDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_loading_number, "field 'loadNumberTv'");
    target.loadNumberTv = (TextView) view;
  }

  public static void reset(LoadingSheduleDialog target) {
    target.loadNumberTv = null;
  }
}
