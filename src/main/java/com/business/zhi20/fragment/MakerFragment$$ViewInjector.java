/*
 * Binds the views of the maker fragment's layout to the fragment's fields and connects their
 * clicks. inject looks up each required view by resource id in source, casts it to the field's
 * type and stores it on target. For clickable entries it also attaches a listener that passes the
 * clicked view to target.onViewClicked. reset clears every field that inject assigned.
 * MakerFragment calls inject through ButterKnife.inject once its view exists and reset through
 * ButterKnife.reset in onDestroyView, so reset always follows an inject on the same hierarchy.
 */
package com.business.zhi20.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.R;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds static helpers only; the fragment's fields are written directly, so they must stay
 * non-private for these assignments to compile.
 */
public class MakerFragment$$ViewInjector {
  /**
   * Binding runs top to bottom with no rollback, so a missing id stops it part way and leaves the
   * later fields unset. ButterKnife's findRequiredView fails when the id is absent from source,
   * and the quoted text then names the field or method that needed the view.
   */
  public static void inject(ButterKnife.Finder finder, final MakerFragment target, Object source) {
    // Reused for every lookup that needs both a stored field and a click listener, so the same
    // View instance is cast, stored and given its listener.
    View view;
    // The quoted descriptions use names that differ from the assigned fields, such as mCivHeadview
    // for headImage. They only feed the failure message, so renaming a field leaves binding
    // unchanged.
    target.headImage = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
    target.tvNickname = (TextView) finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    target.tvInviteCode = (TextView) finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInitCode'");
    // A view that is both a field and a click target is looked up once, stored on the fragment,
    // and then the listener is attached to that same instance.
    view = finder.findRequiredView(source, R.id.llt_article_promote, "field 'mLltArticlePromote' and method 'onViewClicked'");
    target.llArticlePromote = (LinearLayout) view;
    // Every listener here is an anonymous class that passes the clicked view on unchanged.
    // onViewClicked tells the entries apart by view id, so all tappable entries share one handler
    // and a new entry only needs a new case there.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_picture_material, "field 'mLltPictureMaterial' and method 'onViewClicked'");
    target.llPictureMaterial = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_offline_material, "field 'mLltOfflineMaterial' and method 'onViewClicked'");
    target.llOfflineMaterial = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_marketing_tools, "field 'mLltMarketingTools' and method 'onViewClicked'");
    target.llMarketingTools = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_friend_circle_material, "field 'mLltFriendCircleMaterial' and method 'onViewClicked'");
    target.llFriendCircleMaterial = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_product_knowledge, "field 'mLltProductKnowledge' and method 'onViewClicked'");
    target.llProductKnowledge = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_market_knowledge, "field 'mLltMarketKnowledge' and method 'onViewClicked'");
    target.llMarketKnowledge = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_dealers_system, "field 'mLltDealersSystem' and method 'onViewClicked'");
    target.llDealersSystem = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_faq, "field 'mLltFaq' and method 'onViewClicked'");
    target.llFaq = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_sign_up_for_training, "field 'mLltSignUpForTraining' and method 'onViewClicked'");
    target.llSignUpForTraining = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_system_operating_instruction, "field 'mLltSystemOperatingInstruction' and method 'onViewClicked'");
    target.llSystemOperatingInstruction = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Two fields receive the same ImageView here, chanpinImg and mImgChanpinKnowledge, so both
    // names refer to one view. The market, dealers, FAQ, instruction and training images repeat
    // this pattern, and a change made through either name shows on the same widget.
    view = finder.findRequiredView(source, R.id.img_chanpin_knowledge, "field 'chanpinImg' and field 'mImgChanpinKnowledge'");
    target.chanpinImg = (ImageView) view;
    target.mImgChanpinKnowledge = (ImageView) view;
    target.tvProductKnowledge = (TextView) finder.findRequiredView(source, R.id.tv_product_knowledge, "field 'mTvProductKnowledge'");
    view = finder.findRequiredView(source, R.id.img_market_knowledge, "field 'marketImg' and field 'mImgMarketKnowledge'");
    target.marketImg = (ImageView) view;
    target.mImgMarketKnowledge = (ImageView) view;
    target.tvMarketKnowledge = (TextView) finder.findRequiredView(source, R.id.tv_market_knowledge, "field 'mTvMarketKnowledge'");
    view = finder.findRequiredView(source, R.id.img_dealers_system, "field 'dealersImg' and field 'mImgDealersSystem'");
    target.dealersImg = (ImageView) view;
    target.mImgDealersSystem = (ImageView) view;
    target.tvDealersSystem = (TextView) finder.findRequiredView(source, R.id.tv_dealers_system, "field 'mTvDealersSystem'");
    view = finder.findRequiredView(source, R.id.img_faq, "field 'faqImg' and field 'mImgFaq'");
    target.faqImg = (ImageView) view;
    target.mImgFaq = (ImageView) view;
    target.tvFaq = (TextView) finder.findRequiredView(source, R.id.tv_faq, "field 'mTvFaq'");
    view = finder.findRequiredView(source, R.id.img_system_operating_instruction, "field 'instructionImg' and field 'mImgSystemOperatingInstruction'");
    target.instructionImg = (ImageView) view;
    target.mImgSystemOperatingInstruction = (ImageView) view;
    target.tvSystemOperatingInstruction = (TextView) finder.findRequiredView(source, R.id.tv_system_operating_instruction, "field 'mTvSystemOperatingInstruction'");
    view = finder.findRequiredView(source, R.id.img_sign_up_for_training, "field 'trainingImg' and field 'mImgSignUpForTraining'");
    target.trainingImg = (ImageView) view;
    target.mImgSignUpForTraining = (ImageView) view;
    target.tvSignUpForTraining = (TextView) finder.findRequiredView(source, R.id.tv_sign_up_for_training, "field 'mTvSignUpForTraining'");
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    // The place booking tile is bound after the image and label pairs but is handled like the
    // tiles above: it is stored and forwarded to onViewClicked.
    view = finder.findRequiredView(source, R.id.llt_place_booking, "field 'mLltPlaceBooking' and method 'onViewClicked'");
    target.llPlaceBooking = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.layoutCivHeadview = (RelativeLayout) finder.findRequiredView(source, R.id.layout_civ_headview, "field 'mLayoutCivHeadview'");
    target.tvMaterials = (TextView) finder.findRequiredView(source, R.id.tv_materials, "field 'mTvMaterials'");
    target.tvCheckMaterials = (TextView) finder.findRequiredView(source, R.id.tv_check_materials, "field 'mTvCheckMaterials'");
    // The check materials row is a RelativeLayout rather than a LinearLayout. The cast must match
    // the field's declared type, or binding fails at this line.
    view = finder.findRequiredView(source, R.id.rlt_check_materials, "field 'mRltCheckMaterials' and method 'onViewClicked'");
    target.rltCheckMaterials = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The description says rlvTopLayout while the field is rltTopLayout; only the failure message
    // uses that text.
    target.rltTopLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_top_layout, "field 'rlvTopLayout'");
    target.banner = (Banner) finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    // The contract, upload and meeting report entries are click targets only. No fragment field
    // refers to them, so reset has nothing to clear for them, and their only tie to the fragment
    // is the listener.
    view = finder.findRequiredView(source, R.id.llt_sign_contract, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_upload_material, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.llt_meet_report, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the fragment keeps no references to a destroyed
   * hierarchy. Listeners attached by inject stay on the views. Fragment code that can run later,
   * such as network callbacks, has to check these fields for null before using them.
   */
  public static void reset(MakerFragment target) {
    target.headImage = null;
    target.tvNickname = null;
    target.tvInviteCode = null;
    target.llArticlePromote = null;
    target.llPictureMaterial = null;
    target.llOfflineMaterial = null;
    target.llMarketingTools = null;
    target.llFriendCircleMaterial = null;
    target.llProductKnowledge = null;
    target.llMarketKnowledge = null;
    target.llDealersSystem = null;
    target.llFaq = null;
    target.llSignUpForTraining = null;
    target.llSystemOperatingInstruction = null;
    // Both names of each shared image view are cleared, because either one alone would still keep
    // the view reachable.
    target.chanpinImg = null;
    target.mImgChanpinKnowledge = null;
    target.tvProductKnowledge = null;
    target.marketImg = null;
    target.mImgMarketKnowledge = null;
    target.tvMarketKnowledge = null;
    target.dealersImg = null;
    target.mImgDealersSystem = null;
    target.tvDealersSystem = null;
    target.faqImg = null;
    target.mImgFaq = null;
    target.tvFaq = null;
    target.instructionImg = null;
    target.mImgSystemOperatingInstruction = null;
    target.tvSystemOperatingInstruction = null;
    target.trainingImg = null;
    target.mImgSignUpForTraining = null;
    target.tvSignUpForTraining = null;
    target.tvType = null;
    target.llPlaceBooking = null;
    target.layoutCivHeadview = null;
    target.tvMaterials = null;
    target.tvCheckMaterials = null;
    target.rltCheckMaterials = null;
    target.rltTopLayout = null;
    target.banner = null;
  }
}
