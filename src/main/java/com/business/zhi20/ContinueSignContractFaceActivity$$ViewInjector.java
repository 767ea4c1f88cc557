/*
 * Looks up the back bar, title text and face-check list in the given source by id and stores them
 * on the activity; clicks on the back bar and on the submit button both go to onViewClicked, and
 * reset clears the stored views.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContinueSignContractFaceActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContinueSignContractFaceActivity target, Object source) {
    View view;
    // The same found view is stored as rltBack and given a click listener, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.rlvFaceIdentify = (RecyclerView) finder.findRequiredView(source, R.id.rlv_face_identify, "field 'rlvFaceIdentify'");
    // The submit button gets only a click listener and no field keeps it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  public static void reset(com.business.zhi20.ContinueSignContractFaceActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.rlvFaceIdentify = null;
  }
}
