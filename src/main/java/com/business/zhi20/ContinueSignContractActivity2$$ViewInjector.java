/*
 * Binds the views of ContinueSignContractActivity2 to its fields through the Finder, casting each
 * one to its widget type. Both the back row and the submit button get a listener that forwards the
 * click to onViewClicked. reset clears the same five fields so the activity no longer holds the
 * views.
 */
package com.business.zhi20;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class ContinueSignContractActivity2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.ContinueSignContractActivity2 target, Object source) {
    View view;
    // The description string names both the field and the method, for the error Butter Knife
    // raises if this id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The submit button shares the back row's handler. onViewClicked tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    target.tableLayout = (TabLayout) finder.findRequiredView(source, R.id.tablayout, "field 'tableLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.tab_viewpager, "field 'viewPager'");
  }

  /**
   * Clears every field that inject assigned.
   */
  public static void reset(com.business.zhi20.ContinueSignContractActivity2 target) {
    target.rltBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}
