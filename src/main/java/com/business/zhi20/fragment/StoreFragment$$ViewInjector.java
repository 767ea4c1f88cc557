/*
 * Binds a StoreFragment's view fields to the views with matching resource ids in a source, looked
 * up through a ButterKnife Finder. It also routes clicks on the share, setting, material-goods and
 * material-order containers to the fragment's single onViewClicked handler. inject must run before
 * the fragment touches any of these fields, and reset clears every one of them again so the
 * fragment keeps no views after its layout is torn down.
 */
package com.business.zhi20.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class StoreFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which fails with an error quoting the given description
   * when the id is absent from the source, and then casts the view to the field's declared type.
   * The quoted names in the descriptions differ from the field names they fill and serve only in
   * that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final StoreFragment target, Object source) {
    View view;
    target.shareImage = (ImageView) finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
    // A view that is both stored and clickable is fetched once into the local view, so the cast
    // field and the click listener refer to the same instance.
    view = finder.findRequiredView(source, R.id.llt_share, "field 'mLltShare' and method 'onViewClicked'");
    target.shareLayout = (LinearLayout) view;
    // The listener forwards the clicked view itself, so onViewClicked can only tell the four
    // containers apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override public void onClick(
           View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.settingIcon = (ImageView) finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
    view = finder.findRequiredView(source, R.id.llt_setting, "field 'mLltSetting' and method 'onViewClicked'");
    target.settingLayout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override public void onClick(
           View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.settingContainer = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_setting, "field 'mRltSetting'");
    target.headView = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
    target.storeNameText = (TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'mTvStoreName'");
    target.messageText = (TextView) finder.findRequiredView(source, R.id.tv_store_message, "field 'mTvStoreMessage'");
    target.messageScText = (TextView) finder.findRequiredView(source, R.id.tv_store_message_sc, "field 'mTvStoreMessageSc'");
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.goodsList = (RecyclerView) finder.findRequiredView(source, R.id.rlv_store_goods_list, "field 'mRlvStoreGoodsList'");
    // Any view satisfies this field's type, so this cast does no narrowing.
    target.lineView = (View) finder.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
    target.headerText = (TextView) finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.rlt_material_goods, "field 'mRltMaterialGoods' and method 'onViewClicked'");
    target.materialGoodsLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override public void onClick(
           View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rlt_material_order, "field 'mRltMaterialOrder' and method 'onViewClicked'");
    target.materialOrderLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
         @Override public void onClick(
           View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.proprietaryLayout = (LinearLayout) finder.findRequiredView(source, R.id.layout_proprietary, "field 'mLayoutProprietary'");
    target.yinLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_yin, "field 'yinLayout'");
    target.typeText = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
  }

  /**
   * Nulls every field that inject set, in the same order. The fragment's async callbacks test one
   * of these fields for null to detect that the views are gone. The click listeners stay on the
   * views, but the fragment no longer holds them.
   */
  public static void reset(StoreFragment target) {
    target.shareImage = null;
    target.shareLayout = null;
    target.settingIcon = null;
    target.settingLayout = null;
    target.settingContainer = null;
    target.headView = null;
    target.storeNameText = null;
    target.messageText = null;
    target.messageScText = null;
    target.banner = null;
    target.goodsList = null;
    target.lineView = null;
    target.headerText = null;
    target.materialGoodsLayout = null;
    target.materialOrderLayout = null;
    target.proprietaryLayout = null;
    target.yinLayout = null;
    target.typeText = null;
  }
}
