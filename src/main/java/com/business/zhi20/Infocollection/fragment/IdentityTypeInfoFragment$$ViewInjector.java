/*
 * Binds IdentityTypeInfoFragment's list, empty-state layout and commit button from source, casting
 * each to its declared type, and routes commit clicks to target.onClick. reset clears the three
 * fields.
 */
package com.business.zhi20.Infocollection.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class IdentityTypeInfoFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.Infocollection.fragment.IdentityTypeInfoFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlv_identity_type, "field 'recyclerView'");

    target.recyclerView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.rlt_no_data, "field 'rltNoData'");

    target.noDataLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");

    target.commitButton = (TextView) view;
    // Taps on tv_commit reach the fragment's onClick, which starts the identity-type submission.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener stays attached to the commit view.
   */
  public static void reset(com.business.zhi20.Infocollection.fragment.IdentityTypeInfoFragment target) {
    target.recyclerView = null;
    target.noDataLayout = null;
    target.commitButton = null;
  }
}
