/*
 * Binds IntegralActivity's ten views to its fields. Three of them, the back area and the two check
 * links, are routed to target.onViewClicked, which separates them by id. inject casts each
 * looked-up view to its field type, and reset clears all ten fields so the activity stops holding
 * the views.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IntegralActivity$$ViewInjector {
  /**
   * findRequiredView reports the quoted field when the id is absent from source, so each of these
   * ids must be present in the layout. A view of a different type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final IntegralActivity target, Object source) {
    // One local is reused for each clickable view, since it is needed both for the field and for
    // attaching the listener.
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      }
    );
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.ivSelfIntegral = (ImageView) finder.findRequiredView(source, R.id.iv_self_integral, "field 'mIvSelfIntegral'");
    target.tvSelfIntegral = (TextView) finder.findRequiredView(source, R.id.tv_self_integral, "field 'mTvSelfIntegral'");
    target.ivFirstIntegral = (ImageView) finder.findRequiredView(source, R.id.iv_first_integral, "field 'mIvFirstIntegral'");
    target.tvFirstIntegral = (TextView) finder.findRequiredView(source, R.id.tv_first_integral, "field 'mTvFirstIntegral'");
    view = finder.findRequiredView(source, R.id.tv_check_first, "field 'mTvCheckFirst' and method 'onViewClicked'");
    target.tvCheckFirst = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      }
    );
    target.ivSecondIntegral = (ImageView) finder.findRequiredView(source, R.id.iv_second_integral, "field 'mIvSecondIntegral'");
    target.tvSecondIntegral = (TextView) finder.findRequiredView(source, R.id.tv_second_integral, "field 'mTvSecondIntegral'");
    view = finder.findRequiredView(source, R.id.tv_check_second, "field 'mTvCheckSecond' and method 'onViewClicked'");
    target.tvCheckSecond = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View v) {
          target.onViewClicked(v);
        }
      }
    );
  }

  /**
   * Must clear the same fields that inject sets; any field left out would keep its old view.
   */
  public static void reset(IntegralActivity target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.ivSelfIntegral = null;
    target.tvSelfIntegral = null;
    target.ivFirstIntegral = null;
    target.tvFirstIntegral = null;
    target.tvCheckFirst = null;
    target.ivSecondIntegral = null;
    target.tvSecondIntegral = null;
    target.tvCheckSecond = null;
  }
}
