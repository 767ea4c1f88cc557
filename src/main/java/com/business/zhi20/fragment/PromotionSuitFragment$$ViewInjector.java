/*
 * Looks up by id the one RecyclerView PromotionSuitFragment uses, failing if the id is missing.
 * reset sets that field back to null.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class PromotionSuitFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.PromotionSuitFragment target, Object source) {
    target.suitRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_promotion_suit, "field 'mRlvPromotionSuit'");
  }

  public static void reset(com.business.zhi20.fragment.PromotionSuitFragment target) {
    target.suitRecyclerView = null;
  }
}
