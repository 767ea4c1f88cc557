/*
 * Binds the payment screen's views to twelve fields of SelectPayStyleActivity and sends clicks on
 * four of them (back, WeChat row, Alipay row, pay button) to its one onViewClicked method. inject
 * must run before the activity touches any of these fields, and reset clears them all again.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SelectPayStyleActivity$$ViewInjector {
  /**
   * Each view is looked up by id in source through finder, and findRequiredView fails when the id
   * is absent; the quoted text names the field and method for that error. The local view is reused
   * so a click listener can be attached after the cast.
   */
  public static void inject(ButterKnife.Finder finder, final SelectPayStyleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.backLayout = (RelativeLayout) view;
    // Every listener passes the clicked view itself, so onViewClicked tells the four sources apart
    // only by view.getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) { 
          target.onViewClicked(p0);
        }
      });
    target.titleView = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.wechatIcon = (ImageView) finder.findRequiredView(source, R.id.iv_wechat, "field 'mIvWechat'");
    target.payWechatIcon = (ImageView) finder.findRequiredView(source, R.id.iv_pay_wechat, "field 'mIvPayWechat'");
    view = finder.findRequiredView(source, R.id.rlt_pay_wechat, "field 'mRltPayWechat' and method 'onViewClicked'");
    target.wechatPayLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) { 
          target.onViewClicked(p0);
        }
      });
    target.alipayIcon = (ImageView) finder.findRequiredView(source, R.id.iv_alipay, "field 'mIvAlipay'");
    target.payAlipayIcon = (ImageView) finder.findRequiredView(source, R.id.iv_pay_alipay, "field 'mIvPayAlipay'");
    view = finder.findRequiredView(source, R.id.rlt_pay_alipay, "field 'mRltPayAlipay' and method 'onViewClicked'");
    target.alipayPayLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) { 
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.payButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) { 
          target.onViewClicked(p0);
        }
      });
    target.payMoneyView = (TextView) finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
    target.myBookingView = (TextView) finder.findRequiredView(source, R.id.tv_my_booking, "field 'mTvMyBooking'");
    target.payMoneyLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_pay_money, "field 'mRltPayMoney'");
  }

  /**
   * Sets to null every field that inject fills, in the same order, so a field added to inject
   * needs a matching line here.
   */
  public static void reset(SelectPayStyleActivity target) {
    target.backLayout = null;
    target.titleView = null;
    target.wechatIcon = null;
    target.payWechatIcon = null;
    target.wechatPayLayout = null;
    target.alipayIcon = null;
    target.payAlipayIcon = null;
    target.alipayPayLayout = null;
    target.payButton = null;
    target.payMoneyView = null;
    target.myBookingView = null;
    target.payMoneyLayout = null;
  }
}
