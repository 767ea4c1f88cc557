/*
 * Connects PersonalInfoActivity to its layout. inject looks up each required view by id through
 * ButterKnife's Finder, casts it and stores it in the matching activity field. For fifteen of
 * those views it also installs a click listener that forwards to the activity's single
 * onViewClicked method. reset later sets the same thirty-seven fields back to null. The
 * assignments here must stay in step with the @InjectView declarations in the activity and with
 * the ids in its layout, or the lookup or the cast fails at runtime.
 */
package com.business.zhi20;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.business.zhi20.view.MyClickButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Static helper with no state of its own; every call works only through the target passed in, so
 * one helper serves any number of activity instances.
 */
public class PersonalInfoActivity$$ViewInjector {
    /**
     * Views are looked up in a fixed order and each lookup is required. If an id is missing from
     * the source, findRequiredView throws with the quoted description in its message, and every
     * field after that point stays unset. A cast that does not match the view type in the layout
     * throws ClassCastException in the same way.
     */
    public static void inject(ButterKnife.Finder finder, final PersonalInfoActivity target, Object source) {
        target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        // The local view variable is reused for each clickable view, so the same object can be
        // stored in the field and given a listener; the description names both the field and the
        // handler method it is tied to.
        View view = finder.findRequiredView(source, R.id.rlt_change_headview, "field 'mRltChangeHeadview' and method 'onViewClicked'");
        target.changeHeadLayout = (RelativeLayout) view;
        // Each listener passes the clicked view itself, so onViewClicked tells rows apart only by
        // view.getId(); target is final so the anonymous class can capture it.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_nicky_name, "field 'mRltNickyName' and method 'onViewClicked'");
        target.nickNameLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_sex, "field 'mRltSex' and method 'onViewClicked'");
        target.sexLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_birthday, "field 'mRltBirthday' and method 'onViewClicked'");
        target.birthdayLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_phone, "field 'mRltPhone' and method 'onViewClicked'");
        target.phoneLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_email, "field 'mRltEmail' and method 'onViewClicked'");
        target.emailLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_change_pwd, "field 'mRltChangePwd' and method 'onViewClicked'");
        target.changePwdLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row, the auto-withdraw row below, the version row and the personal-information row
        // all get a listener, but onViewClicked has no case for their ids, so a tap on the row
        // itself changes nothing; the two switches inside react through their own listeners set in
        // initListeners.
        view = finder.findRequiredView(source, R.id.rlt_allow_loss_transaction, "field 'mRltAllowLossTransaction' and method 'onViewClicked'");
        target.allowLossLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_allow_auto_withdraw, "field 'mRltAllowAutoWithdraw' and method 'onViewClicked'");
        target.autoWithdrawLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound without a listener, like every field assigned straight from findRequiredView on
        // one line; the activity only shows, hides or fills these views with text.
        target.basicLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_basic, "field 'mRltBasic'");
        view = finder.findRequiredView(source, R.id.rlt_personal_sign, "field 'mRltPersonalSign' and method 'onViewClicked'");
        target.signLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_version, "field 'mRltVersion' and method 'onViewClicked'");
        target.versionLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.signRowLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_sign, "field 'mRltSign'");
        // The quit control is cast to Button rather than RelativeLayout, so its layout element
        // must be a Button or a subclass of it.
        view = finder.findRequiredView(source, R.id.btn_quit, "field 'mBtnQuit' and method 'onViewClicked'");
        target.quitButton = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.headImage = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
        target.nickNameText = (TextView) finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
        target.sexText = (TextView) finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex'");
        target.birthdayText = (TextView) finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday'");
        target.phoneText = (TextView) finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
        target.signText = (TextView) finder.findRequiredView(source, R.id.tv_personal_sign, "field 'mTvPersonalSign'");
        target.versionText = (TextView) finder.findRequiredView(source, R.id.tv_version, "field 'mTvVersion'");
        // Both switches are the app's MyClickButton view; the description text keeps the names
        // slideSwitchOne and slideSwitchTwo, which only appear in the error message if the id is
        // missing.
        target.allowLossSwitch = (MyClickButton) finder.findRequiredView(source, R.id.slideswitch_allow_loss_trading, "field 'slideSwitchOne'");
        target.autoWithdrawSwitch = (MyClickButton) finder.findRequiredView(source, R.id.slideswitch_automatic_withdrawal_is_allowed, "field 'slideSwitchTwo'");
        target.emailText = (TextView) finder.findRequiredView(source, R.id.tv_email, "field 'emialTv'");
        view = finder.findRequiredView(source, R.id.rlt_personal_information, "field 'rltPerInfo' and method 'onViewClicked'");
        target.personalInfoLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.inviteCodeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_invite_code, "field 'rltInviteCode'");
        target.inviteCodeText = (TextView) finder.findRequiredView(source, R.id.tv_rlt_invite_code, "field 'tvInviteCode'");
        // Divider views need no cast because findRequiredView already returns View; the activity
        // toggles their visibility together with the rows they separate.
        target.inviteDivider = finder.findRequiredView(source, R.id.view0, "field 'view0'");
        target.divider4 = finder.findRequiredView(source, R.id.view4, "field 'view4'");
        target.divider5 = finder.findRequiredView(source, R.id.view5, "field 'view5'");
        target.personalInfoText = (TextView) finder.findRequiredView(source, R.id.tv_personal_information, "field 'tvPersonalInfo'");
        target.divider8 = finder.findRequiredView(source, R.id.view8, "field 'view8'");
        view = finder.findRequiredView(source, R.id.rlt_bind_weixin, "field 'rltBindWeixin' and method 'onViewClicked'");
        target.bindWeixinLayout = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bindWeixinStateText = (TextView) finder.findRequiredView(source, R.id.tv_bind_weixin_state, "field 'mTvBindWeiXinState'");
        target.bindWeixinDivider = finder.findRequiredView(source, R.id.view_bind_weixin, "field 'viewBindWeiXin'");
    }

    /**
     * Sets each of the thirty-seven fields that inject assigned back to null so the activity no
     * longer holds its views. The click listeners are not removed and stay on the view objects
     * themselves. Calling it before inject leaves the fields null as they were.
     */
    public static void reset(PersonalInfoActivity target) {
        target.titleText = null;
        target.changeHeadLayout = null;
        target.nickNameLayout = null;
        target.sexLayout = null;
        target.birthdayLayout = null;
        target.phoneLayout = null;
        target.emailLayout = null;
        target.changePwdLayout = null;
        target.allowLossLayout = null;
        target.autoWithdrawLayout = null;
        target.basicLayout = null;
        target.signLayout = null;
        target.versionLayout = null;
        target.signRowLayout = null;
        target.quitButton = null;
        target.backLayout = null;
        target.headImage = null;
        target.nickNameText = null;
        target.sexText = null;
        target.birthdayText = null;
        target.phoneText = null;
        target.signText = null;
        target.versionText = null;
        target.allowLossSwitch = null;
        target.autoWithdrawSwitch = null;
        target.emailText = null;
        target.personalInfoLayout = null;
        target.inviteCodeLayout = null;
        target.inviteCodeText = null;
        target.inviteDivider = null;
        target.divider4 = null;
        target.divider5 = null;
        target.personalInfoText = null;
        target.divider8 = null;
        target.bindWeixinLayout = null;
        target.bindWeixinStateText = null;
        target.bindWeixinDivider = null;
    }
}
