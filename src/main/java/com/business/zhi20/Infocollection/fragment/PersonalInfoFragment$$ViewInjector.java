/*
 * Binds the personal-info fragment's views by resource id. inject looks up each required view in
 * the source and casts it into the matching fragment field. It also routes clicks on the commit
 * button and the audit-info row to the fragment's single onClick. reset nulls the same view fields
 * so the fragment stops holding them once its view is gone.
 */
package com.business.zhi20.Infocollection.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;

public class PersonalInfoFragment$$ViewInjector
{
  /**
   * Every id must exist in the inflated layout, because each lookup is a required one. The quoted
   * text only labels the field or method in the finder's error when an id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final PersonalInfoFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.rlv_personal_info, "field 'recyclerView'");
    target.personalInfoRecycler = ((RecyclerView)view);
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.titleView = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvTContent'");
    target.contentView = ((TextView)view);
    view = finder.findRequiredView(source, R.id.iv_common_iv_left, "field 'ivCommonLeft'");
    target.commonLeftIcon = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_common_iv_left, "field 'mTvCommonLeft'");
    target.commonLeftText = ((TextView)view);
    view = finder.findRequiredView(source, R.id.rlv_id_card_info, "field 'rlvIdCardInfo'");
    target.idCardRecycler = ((RecyclerView)view);
    view = finder.findRequiredView(source, R.id.llt_pid_card_info, "field 'lltIdCardInfo'");
    // Stored uncast because the fragment only switches this block's visibility.
    target.idCardInfoLayout = view;
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.commitButton = ((TextView)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // The audit-info row gets a listener but no field; onClick tells it apart from the commit
    // button by view id.
    view = finder.findRequiredView(source, R.id.llt_audit_info, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  /**
   * Only the field references are cleared; the two click listeners stay attached to their views.
   */
  public static void reset(PersonalInfoFragment target)
  {
    target.personalInfoRecycler = null;
    target.titleView = null;
    target.contentView = null;
    target.commonLeftIcon = null;
    target.commonLeftText = null;
    target.idCardRecycler = null;
    target.idCardInfoLayout = null;
    target.commitButton = null;
  }
}
