/*
 * Binds the views of the subordinate-partner screen to the fields of a SubordinatePartnerActivity
 * and undoes that binding. inject looks up each view by resource id through the finder on the
 * given source, casts it to the field's type and stores it. reset nulls the same eleven fields so
 * the activity no longer holds the views. Only the back row gets a listener.
 */
package com.business.zhi20;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SubordinatePartnerActivity$$ViewInjector {
	  public static void inject(ButterKnife.Finder finder, final com.business.zhi20.SubordinatePartnerActivity target, Object source) {
	    View view;
	    // findRequiredView fails when the id is absent from the source, and the quoted text names
	    // the field and method for that error message. The listener is then attached to the same
	    // view that was stored.
	    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
	    target.rltBack = (RelativeLayout) view;
	    view.setOnClickListener(
	      new View.OnClickListener() {
	        @Override public void onClick(
	          View p0
	        ) {
	          // The click is forwarded with no argument, so onViewClicked gets no reference to the
	          // tapped view.
	          target.onViewClicked();
	        }
	      });
	    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
	    target.tvTitle = (TextView) view;
	    view = finder.findRequiredView(source, R.id.civ_headview_superior, "field 'mCivHeadviewSuperior'");
	    target.civHeadviewSuperior = (CircleImageView) view;
	    view = finder.findRequiredView(source, R.id.tv_my_boss_name, "field 'mTvMyBossName'");
	    target.tvMyBossName = (TextView) view;
	    view = finder.findRequiredView(source, R.id.tv_my_boss_level, "field 'mTvMyBossLevel'");
	    target.tvMyBossLevel = (TextView) view;
	    view = finder.findRequiredView(source, R.id.tv_my_boss_detail, "field 'mTvMyBossDetail'");
	    target.tvMyBossDetail = (TextView) view;
	    view = finder.findRequiredView(source, R.id.rlt_mine_info, "field 'mRltMineInfo'");
	    target.rltMineInfo = (RelativeLayout) view;
	    view = finder.findRequiredView(source, R.id.tv_partner_list, "field 'mTvPartnerList'");
	    target.tvPartnerList = (TextView) view;
	    view = finder.findRequiredView(source, R.id.rlv_partner_list, "field 'mRlvPartnerList'");
	    target.rlvPartnerList = (RecyclerView) view;
	    view = finder.findRequiredView(source, R.id.layout_no_data, "field 'mLayoutNoData'");
	    target.layoutNoData = (RelativeLayout) view;
	    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
	    target.refreshLayout = (SmartRefreshLayout) view;
	  }

	  /**
	   * Clears exactly the fields set in inject. No listener is removed here, so the back row's
	   * click handler stays on the view itself.
	   */
	  public static void reset(com.business.zhi20.SubordinatePartnerActivity target) {
	    target.rltBack = null;
	    target.tvTitle = null;
	    target.civHeadviewSuperior = null;
	    target.tvMyBossName = null;
	    target.tvMyBossLevel = null;
	    target.tvMyBossDetail = null;
	    target.rltMineInfo = null;
	    target.tvPartnerList = null;
	    target.rlvPartnerList = null;
	    target.layoutNoData = null;
	    target.refreshLayout = null;
	  }
}
