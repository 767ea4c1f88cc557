/*
 * Binds SignContractPersonnelListActivity's title and person list fields. It sends both back and
 * submit clicks to target.onClick(View), which tells them apart by view id. reset clears only the
 * two fields, and the listeners stay on their views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractPersonnelListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SignContractPersonnelListActivity target, Object source) {
    // findRequiredView makes these ids mandatory in the inflated layout. The quoted text only
    // labels the error when one is missing.
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.personListRecycler = (RecyclerView) finder.findRequiredView(source, R.id.personListRcy, "field 'personListRcy'");
    View view;
    // These views are bound only for their listeners, with no field assignment.
    view = finder.findRequiredView(source, R.id.rlt_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the two view fields are cleared here.
   */
  public static void reset(SignContractPersonnelListActivity target) {
    target.tvTitle = null;
    target.personListRecycler = null;
  }
}
