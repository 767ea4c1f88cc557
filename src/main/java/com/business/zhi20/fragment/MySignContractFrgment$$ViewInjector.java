/*
 * Binds the five views MySignContractFrgment uses to its fields and nulls them again. inject runs
 * after the fragment inflates its view, and reset runs when that view is destroyed.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySignContractFrgment$$ViewInjector {

  /**
   * findRequiredView throws, naming the given description, when an id is missing, so each field is
   * non-null afterwards. sectionView stays a plain View; the others are cast to their types.
   */
  public static void inject(ButterKnife.Finder finder, final MySignContractFrgment target, Object source) {
    target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_sign_contract, "field 'mRlvSignContract'");
    target.sectionView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.titleLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_has_sign_title, "field 'mRltHasSignTitle'");
    target.successLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_success, "field 'mLltSuccess'");
    target.refreshLayout = (SmartRefreshLayout) finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * This sets every bound field back to null, so code running after it must not touch these views.
   */
  public static void reset(MySignContractFrgment target) {
    target.recyclerView = null;
    target.sectionView = null;
    target.titleLayout = null;
    target.successLayout = null;
    target.refreshLayout = null;
  }
}
