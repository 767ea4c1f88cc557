/*
 * Binds the list, placeholder and swipe layout of the retail-order fragment by id into its fields,
 * and nulls them again in `reset`.
 */
package com.business.zhi20.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class AllRetailOrderFrament$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.fragment.AllRetailOrderFrament target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_retail_all, "field 'mRlvRetailAll'");
    target.mRlvRetailAll = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.llt_all, "field 'mLltAll'");
    target.mLltAll = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.easylayout, "field 'mEasylayout'");
    // The swipe layout is cast to SwipeRefreshLayout, which must match the fragment's field type.
    target.mEasylayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.business.zhi20.fragment.AllRetailOrderFrament target) {
    target.mRlvRetailAll = null;
    target.mLltAll = null;
    target.mEasylayout = null;
  }
}
