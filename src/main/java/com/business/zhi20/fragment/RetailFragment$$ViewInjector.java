/*
 * Looks up views in a fragment layout by resource id, casts each to its widget type and stores it
 * in a field of the given RetailFragment. Some views also get click listeners, and all of those
 * listeners forward to the fragment's single onViewClicked method. inject has to run once the
 * hierarchy reachable from source exists, because every lookup is required and a missing id or a
 * wrong widget type stops the binding partway through. reset is its counterpart: it sets the same
 * fields back to null so the fragment no longer holds views once its layout is gone. Neither
 * method keeps state of its own; everything is written to the target.
 */
package com.business.zhi20.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.business.zhi20.view.ScrollGridView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds no fields, so it needs no instance; both methods are static and work only on the target
 * they receive.
 */
public class RetailFragment$$ViewInjector {
  /**
   * finder decides how source is searched, and source is whatever holds the layout, such as the
   * fragment's root view. target is final because the anonymous listeners below capture it, which
   * the language requires for a captured local or parameter.
   */
  public static void inject(ButterKnife.Finder finder, final RetailFragment target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call acts on whichever view
    // the lookup just before it returned; reordering a lookup away from its listener would attach
    // the listener to the wrong view.
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text goes into
    // that error to identify the binding that failed. The names inside the quotes are labels only;
    // the assignment on the next line decides which field receives the view.
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
    // The cast is unchecked until runtime. If the layout declares another widget type under this
    // id, a ClassCastException is thrown here, and every field bound after this point stays unset.
    target.settingIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg'");
    target.msgIcon = (ImageView) view;
    // The description names both a field and a method, so this view is stored and also made
    // clickable.
    view = finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview' and method 'onViewClicked'");
    target.headView = (CircleImageView) view;
    // Each clickable view gets its own anonymous listener, but every listener calls the same
    // handler with the clicked View. onViewClicked therefore has to tell the sources apart from
    // that View alone.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          // The listener holds a strong reference to target, so the view keeps the fragment
          // reachable for as long as this listener stays attached.
          target.onViewClicked(v);
        }
      });
    // The order row, the "check all" text and the other row below all share the same forwarding
    // pattern as the head view.
    view = finder.findRequiredView(source, R.id.llt_my_order, "field 'mLltMyOrder' and method 'onViewClicked'");
    target.myOrderLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_check_all_order, "field 'mTvCheckAllOrder' and method 'onViewClicked'");
    target.checkAllOrderText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_other, "field 'mLltOther' and method 'onViewClicked'");
    target.otherLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // These grids are only stored. Any adapter or item handling has to be set up by the fragment
    // after inject returns, because nothing here touches them again.
    view = finder.findRequiredView(source, R.id.gv_my_order, "field 'mGvMyOrder'");
    target.myOrderGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.gv_other, "field 'mGvOther'");
    target.otherGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.gv_my_wallet, "field 'mGvMyWallet'");
    target.myWalletGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.gv_order_goods, "field 'mGvOrderGoods'");
    target.orderGoodsGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.gv_distribution_manage, "field 'mGvDistributionManage'");
    target.distributionManageGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.gv_deliver_goods, "field 'mGvDeliverGoods'");
    target.deliverGoodsGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.gv_settle_accounts, "field 'mGvSettleAccounts'");
    target.settleAccountsGrid = (ScrollGridView) view;
    // Containers from here on are plain references without listeners. Showing, hiding or filling
    // them is left to the fragment.
    view = finder.findRequiredView(source, R.id.rlt_wallet, "field 'mRltWallet'");
    target.walletLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_order_goods, "field 'mRltOrderGoods'");
    target.orderGoodsContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_distribution_manage, "field 'mRltDistributionManage'");
    target.distributionManageContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_deliver_goods, "field 'mRltDeliverGoods'");
    target.deliverGoodsContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_settle_accounts, "field 'mRltSettleAccounts'");
    target.settleAccountsContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_business_income, "field 'mRltBusinessIncome'");
    target.businessIncomeContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_my_order, "field 'mRltMyOrder'");
    target.myOrderContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_other, "field 'mRltOther'");
    target.otherContainer = (RelativeLayout) view;
    // This bar and the message layout after it are the two non-banner entries that are both stored
    // and clickable.
    view = finder.findRequiredView(source, R.id.llt_setting, "field 'mLltSetting' and method 'onViewClicked'");
    target.settingBar = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_msg, "field 'mLltMsg' and method 'onViewClicked'");
    target.msgLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The four order rows, distribution, distribution replacement, retail and retail replacement,
    // are each stored and wired. Their matching TextViews are bound later without listeners, so
    // the count labels do not react to taps themselves.
    view = finder.findRequiredView(source, R.id.rlt_distribution_order, "field 'mRltDistributionOrder' and method 'onViewClicked'");
    target.distributionOrderContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_distribution_replacement_order, "field 'mRltDistributionReplacementOrder' and method 'onViewClicked'");
    target.distributionReplacementContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_retail_order, "field 'mRltRetailOrder' and method 'onViewClicked'");
    target.retailOrderContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_retail_replacement_order, "field 'mRltRetailReplacementOrder' and method 'onViewClicked'");
    target.retailReplacementContainer = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_business_phone, "field 'mRltBusinessPhone'");
    target.businessPhoneLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_setting, "field 'mRltSetting'");
    target.settingLayout = (RelativeLayout) view;
    // From here to the banner, each lookup only stores a reference. A view missing from the layout
    // still fails the whole inject, even though it has no listener.
    view = finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    target.nicknameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.llt_business_income, "field 'mLltBusinessIncome'");
    target.businessIncomeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_distribution_order, "field 'mTvDistributionOrder'");
    target.distributionOrderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_distribution_replacement_order, "field 'mTvDistributionReplacementOrder'");
    target.distributionReplacementOrderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retail_order, "field 'mTvRetailOrder'");
    target.retailOrderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_retail_replacement_order, "field 'mTvRetailReplacementOrder'");
    target.retailReplacementOrderText = (TextView) view;
    view = finder.findRequiredView(source, R.id.llt_other_detail, "field 'mLltOtherDetail'");
    target.otherDetailLayout = (LinearLayout) view;
    // The id constant is used exactly as spelled. Renaming the id only in the layout XML would
    // break this R.id reference at compile time.
    view = finder.findRequiredView(source, R.id.llt_business_phon, "field 'mLltBusinessPhon'");
    target.businessPhoneContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.phoneText = (TextView) view;
    view = finder.findRequiredView(source, R.id.llt_my_wallet, "field 'mLltMyWallet'");
    target.myWalletLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_my_wallet_detail, "field 'mLltMyWalletDetail'");
    target.myWalletDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_order_goods, "field 'mLltOrderGoods'");
    target.orderGoodsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_order_goods_detail, "field 'mLltOrderGoodsDetail'");
    target.orderGoodsDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_distribution_manage, "field 'mLltDistributionManage'");
    target.distributionManageLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_distribution_manage_detail, "field 'mLltDistributionManageDetail'");
    target.distributionManageDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_deliver_goods, "field 'mLltDeliverGoods'");
    target.deliverGoodsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_deliver_goods_detail, "field 'mLltDeliverGoodsDetail'");
    target.deliverGoodsDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_settle_accounts, "field 'mLltSettleAccounts'");
    target.settleAccountsLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.llt_settle_accounts_detail, "field 'mLltSettleAccountsDetail'");
    target.settleAccountsDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_grant_agency, "field 'mGvGrantAgency'");
    target.grantAgencyGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.rlt_grant_agency, "field 'mRltGrantAgency'");
    target.grantAgencyLayout = (RelativeLayout) view;
    // This text and the banner invite-code text are separate ids. Both have to exist in the layout
    // at the same time, because each lookup is required.
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode'");
    target.inviteCodeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.banner_tv_invite_code, "field 'mbannerTvInviteCode'");
    target.bannerInviteCodeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_earning, "field 'mTvEarning'");
    target.earningText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.typeText = (TextView) view;
    // The layout id is spelled layout_inite_code while the field is inviteCodeLayout. The binding
    // works through the id, not through the spelling of the field.
    view = finder.findRequiredView(source, R.id.layout_inite_code, "field 'initeCodeLayout'");
    target.inviteCodeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout_civ_headview, "field 'mLayoutCivHeadview'");
    target.headViewLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.llt_others, "field 'mLltOthers'");
    target.othersLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gv_others, "field 'mGvOthers'");
    target.othersGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.rlt_upload_material, "field 'mLltUploadMaterial'");
    target.uploadMaterialLayout = (RelativeLayout) view;
    // The grid's id starts with gv_rlt_, unlike the other grids. It still has to match the layout
    // resource exactly.
    view = finder.findRequiredView(source, R.id.gv_rlt_upload_material, "field 'mGvUploadMaterial'");
    target.uploadMaterialGrid = (ScrollGridView) view;
    view = finder.findRequiredView(source, R.id.llt_others_detail, "field 'mLltOthersDetail'");
    target.othersDetailLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_others, "field 'mRltOthers'");
    target.othersContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_top_layout, "field 'rltTopLayout'");
    target.topLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rlt_top_title, "field 'rltTopTitle'");
    target.topTitleLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.llt_top_banner, "field 'lltTopBanner'");
    target.topBannerLayout = (LinearLayout) view;
    // The Banner widget from the youth banner library is only stored here. Images, loaders and
    // starting playback are up to the fragment.
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.bannerView = (Banner) view;
    // The two banner_* views get only a listener and no field. The fragment cannot reach them
    // through fields, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.banner_rlt_setting, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // This is the last lookup. Once it succeeds, every field named above has been assigned and the
    // twelve clickable views all forward to onViewClicked.
    view = finder.findRequiredView(source, R.id.banner_rlt_msg, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears the same fields inject assigned, in roughly the same order. It does not look up views
   * or remove listeners, so it is cheap and it works even if the views are already detached.
   */
  public static void reset(RetailFragment target) {
    // After reset, reading any of these fields gives null. Code that can run after the layout is
    // destroyed, such as a late network callback, has to check before touching a view.
    target.settingIcon = null;
    target.msgIcon = null;
    // The listener attached in inject stays on the head view itself. Only the fragment's reference
    // to the view is dropped here.
    target.headView = null;
    target.myOrderLayout = null;
    target.checkAllOrderText = null;
    target.otherLayout = null;
    target.myOrderGrid = null;
    target.otherGrid = null;
    target.myWalletGrid = null;
    target.orderGoodsGrid = null;
    target.distributionManageGrid = null;
    target.deliverGoodsGrid = null;
    target.settleAccountsGrid = null;
    target.walletLayout = null;
    target.orderGoodsContainer = null;
    target.distributionManageContainer = null;
    target.deliverGoodsContainer = null;
    target.settleAccountsContainer = null;
    target.businessIncomeContainer = null;
    target.myOrderContainer = null;
    target.otherContainer = null;
    target.settingBar = null;
    target.msgLayout = null;
    target.distributionOrderContainer = null;
    target.distributionReplacementContainer = null;
    target.retailOrderContainer = null;
    target.retailReplacementContainer = null;
    target.businessPhoneLayout = null;
    target.settingLayout = null;
    target.nicknameText = null;
    target.businessIncomeLayout = null;
    target.distributionOrderText = null;
    target.distributionReplacementOrderText = null;
    target.retailOrderText = null;
    target.retailReplacementOrderText = null;
    target.otherDetailLayout = null;
    target.businessPhoneContainer = null;
    target.phoneText = null;
    target.myWalletLayout = null;
    target.myWalletDetailLayout = null;
    target.orderGoodsLayout = null;
    target.orderGoodsDetailLayout = null;
    target.distributionManageLayout = null;
    target.distributionManageDetailLayout = null;
    target.deliverGoodsLayout = null;
    target.deliverGoodsDetailLayout = null;
    target.settleAccountsLayout = null;
    target.settleAccountsDetailLayout = null;
    // The grant-agency and other grids are cleared like the rest. Their adapters are not detached
    // here, because only the field is set to null.
    target.grantAgencyGrid = null;
    target.grantAgencyLayout = null;
    target.inviteCodeText = null;
    target.bannerInviteCodeText = null;
    target.earningText = null;
    target.typeText = null;
    target.inviteCodeLayout = null;
    target.headViewLayout = null;
    target.othersLayout = null;
    target.othersGrid = null;
    target.uploadMaterialLayout = null;
    target.uploadMaterialGrid = null;
    target.othersDetailLayout = null;
    target.othersContainer = null;
    target.topLayout = null;
    target.topTitleLayout = null;
    target.topBannerLayout = null;
    // Only the reference to the banner is dropped. Any auto-play the fragment started on it is not
    // stopped by this method.
    target.bannerView = null;
  }
}
