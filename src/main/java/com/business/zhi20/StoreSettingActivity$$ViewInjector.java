/*
 * Binds the views of a StoreSettingActivity to its fields and wires six of them to its click
 * handler. inject looks up each view by id in source through the Finder, casts it to the field's
 * widget type and stores it in target. For the clickable rows and the code background, inject also
 * sets a listener that forwards the click to target.onViewClicked. reset clears the same twenty
 * fields afterwards, so it belongs after inject, once the views are no longer used.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class StoreSettingActivity$$ViewInjector
{
  /**
   * Must run after the content view exists, since findRequiredView throws when an id isn't found
   * in source; the quoted text only goes into that failure message. A view whose class doesn't
   * match its cast throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final StoreSettingActivity target, Object source)
  {
    // The one local view is reused for each clickable row so it can be both stored in a field and
    // given a listener.
    View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = ((RelativeLayout)view);
    // The listener captures target, which is why the parameter is final; every listener here calls
    // the same onViewClicked, which tells the rows apart by view id.
    view.setOnClickListener(new View.OnClickListener()
     {
      @Override
      public void onClick(View v)
      {

          target.onViewClicked(v);
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    target.tvStoreName = ((TextView)finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'"));
    // rlt_store_name gets a field but no listener, so a tap on it does nothing.
    target.rltStoreName = ((RelativeLayout)finder.findRequiredView(source, R.id.rlt_store_name, "field 'mRltStoreName'"));
    view = finder.findRequiredView(source, R.id.rlt_store_code, "field 'mRltStoreCode' and method 'onViewClicked'");
    target.rltStoreCode = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
     {
      @Override
      public void onClick(View v)
      {

          target.onViewClicked(v);
      }
    });
    target.tvSignature = ((TextView)finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'"));
    target.lltSignature = ((LinearLayout)finder.findRequiredView(source, R.id.llt_signature, "field 'mLltSignature'"));
    view = finder.findRequiredView(source, R.id.rlt_signature, "field 'mRltSignature' and method 'onViewClicked'");
    target.rltSignature = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
     {
      @Override
      public void onClick(View v)
      {

          target.onViewClicked(v);
      }
    });
    target.tvLiveCity = ((TextView)finder.findRequiredView(source, R.id.tv_live_city, "field 'mTvLiveCity'"));
    target.lltLiveCity = ((LinearLayout)finder.findRequiredView(source, R.id.llt_live_city, "field 'mLltLiveCity'"));
    view = finder.findRequiredView(source, R.id.rlt_live_city, "field 'mRltLiveCity' and method 'onViewClicked'");
    target.rltLiveCity = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
     {
      @Override
      public void onClick(View v)
      {

          target.onViewClicked(v);
      }
    });
    target.tvPhoneNumber = ((TextView)finder.findRequiredView(source, R.id.tv_phone_number, "field 'mTvPhoneNumber'"));
    target.lltPhoneNumber = ((LinearLayout)finder.findRequiredView(source, R.id.llt_phone_number, "field 'mLltPhoneNumber'"));
    view = finder.findRequiredView(source, R.id.rlt_phone_number, "field 'mRltPhoneNumber' and method 'onViewClicked'");
    target.rltPhoneNumber = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
     {
      @Override
      public void onClick(View v)
      {

          target.onViewClicked(v);
      }
    });
    target.layoutStoreSetting = ((LinearLayout)finder.findRequiredView(source, R.id.layout_store_setting, "field 'stroeSettingLayout'"));
    // layout_code_bg is clickable as well: in onViewClicked its click hides the code panel again.
    view = finder.findRequiredView(source, R.id.layout_code_bg, "field 'codeBgLayout' and method 'onViewClicked'");
    target.layoutCodeBg = ((RelativeLayout)view);
    view.setOnClickListener(new View.OnClickListener()
     {
      @Override
      public void onClick(View v)
      {

          target.onViewClicked(v);
      }
    });
    target.layoutCode = ((RelativeLayout)finder.findRequiredView(source, R.id.layout_code, "field 'codeLayout'"));
    target.imgCode = ((ImageView)finder.findRequiredView(source, R.id.img_code, "field 'codeImg'"));
    target.imgHead = ((ImageView)finder.findRequiredView(source, R.id.img_head, "field 'headImg'"));
    target.tvCodeTitle = ((TextView)finder.findRequiredView(source, R.id.tv_code_title, "field 'codeTitleImg'"));
  }

  /**
   * Sets each of the fields inject filled back to null so the activity no longer holds the views;
   * the click listeners stay on the views themselves.
   */
  public static void reset(StoreSettingActivity target)
  {
    target.rltBack = null;
    target.tvTitle = null;
    target.tvStoreName = null;
    target.rltStoreName = null;
    target.rltStoreCode = null;
    target.tvSignature = null;
    target.lltSignature = null;
    target.rltSignature = null;
    target.tvLiveCity = null;
    target.lltLiveCity = null;
    target.rltLiveCity = null;
    target.tvPhoneNumber = null;
    target.lltPhoneNumber = null;
    target.rltPhoneNumber = null;
    target.layoutStoreSetting = null;
    target.layoutCodeBg = null;
    target.layoutCode = null;
    target.imgCode = null;
    target.imgHead = null;
    target.tvCodeTitle = null;
  }
}
