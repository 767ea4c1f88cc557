/*
 * Binds the layout_login_ok view of a FirstLoginDialog layout so that clicking it calls the
 * dialog's onClick. reset has nothing to clear because no view is kept in a field.
 */
package com.business.zhi20.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class FirstLoginDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FirstLoginDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_login_ok, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          target.onClick(v);
        }
      });
  }

  public static void reset(FirstLoginDialog target) {
  }
}
