/*
 * Binds InfoCollectionDialog's message view (tv_info_content) and button (tv_know) from source,
 * casting each to TextView, and reset clears both. If an id is absent, findRequiredView fails with
 * the quoted label.
 */
package com.business.zhi20.Infocollection.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class InfoCollectionDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.dialog.InfoCollectionDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_info_content, "field 'tvInfoContent'");

    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_know, "field 'tvLytKnow'");

    target.tvKnow = (TextView) view;
  }

  public static void reset(com.business.zhi20.Infocollection.dialog.InfoCollectionDialog target) {
    target.tvContent = null;
    target.tvKnow = null;
  }
}
