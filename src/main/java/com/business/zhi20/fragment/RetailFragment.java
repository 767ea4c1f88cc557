/*
 * Drives the personal-center screen. It reads a login flag, a user level, a parent flag and a
 * stored distribution/retail toggle from SharedPreferences, shows or hides whole sections to
 * match, and fills ten icon grids whose taps start other activities. initData3 calls
 * initLevelIdView before initData because the grid contents depend on the is_user, levelId and
 * hasParent fields that initLevelIdView loads. onResume repeats only initLevelIdView, so
 * visibility and server data refresh while the grid item lists stay as first built. Profile,
 * banner and announcement data arrive through Retrofit and RxJava and are written into views on
 * arrival, and EventBus carries phone updates in and the layout toggle out.
 */
package com.business.zhi20.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.AdvertisingDetailActivity;
import com.business.zhi20.BindPhoneActivity;
import com.business.zhi20.BindingEmailActivity;
import com.business.zhi20.BookingGoodsActivity;
import com.business.zhi20.ChangePhoneActivity;
import com.business.zhi20.DeliverGoodsActivity;
import com.business.zhi20.DistributionCenterActivity;
import com.business.zhi20.DistributionOrderActivity;
import com.business.zhi20.DistributionReplacementOrderActivity;
import com.business.zhi20.DividendActivity;
import com.business.zhi20.Infocollection.activity.InformationCollectionActivity;
import com.business.zhi20.InvitePartnerActivity;
import com.business.zhi20.LocationManageActivity;
import com.business.zhi20.LoginActivity;
import com.business.zhi20.MeetingReportActivity;
import com.business.zhi20.MsgListActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.MyBookingGoodsActivity;
import com.business.zhi20.MyDeliverGoodsActivity;
import com.business.zhi20.MyInventoryActivity;
import com.business.zhi20.MyPartnerActivity;
import com.business.zhi20.MyWalletActivity;
import com.business.zhi20.PersonalInfoActivity;
import com.business.zhi20.R;
import com.business.zhi20.RechargeActivity;
import com.business.zhi20.RetailOrderActivity;
import com.business.zhi20.RetailReplacementOrderActivity;
import com.business.zhi20.SalesIndexActivity;
import com.business.zhi20.ShoppingCarActivity;
import com.business.zhi20.SignContractActivity;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.StoreGoodsDetailActivity2;
import com.business.zhi20.TransactionRecordActivity;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.AnnouncementDialog;
import com.business.zhi20.dialog.TransferTicketNewNoticeDialog;
import com.business.zhi20.eventbus.BooleanObjectEvent;
import com.business.zhi20.eventbus.CustomererviceEvent;
import com.business.zhi20.eventbus.PhoneBindingSuccessfulEvent;
import com.business.zhi20.eventbus.PhoneEvent;
import com.business.zhi20.fsbbusschool.activity.EdAllCourseActivity;
import com.business.zhi20.fsbbusschool.activity.EdCourseOrderActivity;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingListActivity;
import com.business.zhi20.fsbtickets.activity.EdSignUpTrainingOrderListActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BannerInfo;
import com.business.zhi20.httplib.bean.MyInfoBean;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.manager.ActivityManager;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.ScrollGridView;
import com.m7.imkfsdk.chat.LoadingFragmentDialog;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：零售商个人中心
 */

public class RetailFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.iv_msg)
    ImageView msgIcon;
    @InjectView(R.id.iv_setting)
    ImageView settingIcon;
    @InjectView(R.id.rlt_business_phone)
    RelativeLayout businessPhoneLayout;
    @InjectView(R.id.rlt_setting)
    RelativeLayout settingLayout;
    @InjectView(R.id.tv_nickyname)
    TextView nicknameText;
    @InjectView(R.id.llt_business_income)
    LinearLayout businessIncomeLayout;
    @InjectView(R.id.tv_distribution_order)
    TextView distributionOrderText;
    @InjectView(R.id.tv_distribution_replacement_order)
    TextView distributionReplacementOrderText;
    @InjectView(R.id.tv_retail_order)
    TextView retailOrderText;
    @InjectView(R.id.tv_retail_replacement_order)
    TextView retailReplacementOrderText;
    @InjectView(R.id.llt_other_detail)
    LinearLayout otherDetailLayout;
    @InjectView(R.id.llt_business_phon)
    LinearLayout businessPhoneContainer;
    @InjectView(R.id.tv_phone)
    TextView phoneText;
    @InjectView(R.id.rlt_wallet)
    RelativeLayout walletLayout;
    @InjectView(R.id.llt_my_wallet)
    LinearLayout myWalletLayout;
    @InjectView(R.id.llt_my_wallet_detail)
    LinearLayout myWalletDetailLayout;
    /**
     * Sections follow one pattern: an rlt_ container whose visibility initLevelIdView sets, an
     * llt_ layout inside it, and a gv_ ScrollGridView that initData3 fills with a SimpleAdapter.
     * Hiding the container is what removes a section from the screen; the grid keeps its adapter
     * and listener either way, so a section that becomes visible later already has its items.
     */
    @InjectView(R.id.rlt_order_goods)
    RelativeLayout orderGoodsContainer;
    @InjectView(R.id.llt_order_goods)
    LinearLayout orderGoodsLayout;
    @InjectView(R.id.llt_order_goods_detail)
    LinearLayout orderGoodsDetailLayout;
    @InjectView(R.id.rlt_distribution_manage)
    RelativeLayout distributionManageContainer;
    @InjectView(R.id.llt_distribution_manage)
    LinearLayout distributionManageLayout;
    @InjectView(R.id.llt_distribution_manage_detail)
    LinearLayout distributionManageDetailLayout;
    @InjectView(R.id.rlt_deliver_goods)
    RelativeLayout deliverGoodsContainer;
    @InjectView(R.id.llt_deliver_goods)
    LinearLayout deliverGoodsLayout;
    @InjectView(R.id.llt_deliver_goods_detail)
    LinearLayout deliverGoodsDetailLayout;
    @InjectView(R.id.rlt_settle_accounts)
    RelativeLayout settleAccountsContainer;
    @InjectView(R.id.llt_settle_accounts)
    LinearLayout settleAccountsLayout;
    @InjectView(R.id.llt_settle_accounts_detail)
    LinearLayout settleAccountsDetailLayout;
    @InjectView(R.id.rlt_business_income)
    RelativeLayout businessIncomeContainer;
    @InjectView(R.id.rlt_my_order)
    RelativeLayout myOrderContainer;
    @InjectView(R.id.llt_my_order)
    LinearLayout myOrderLayout;
    @InjectView(R.id.rlt_other)
    RelativeLayout otherContainer;
    @InjectView(R.id.llt_other)
    LinearLayout otherLayout;
    @InjectView(R.id.llt_setting)
    LinearLayout settingBar;

    @InjectView(R.id.llt_msg)
    LinearLayout msgLayout;

    /**
     * These four order rows, with their count texts above, are filled by initMyInfos and open
     * their order lists from onViewClicked. Unlike most other entries in this class, they start
     * their activity without checking is_user first.
     */
    @InjectView(R.id.rlt_distribution_order)
    RelativeLayout distributionOrderContainer;
    @InjectView(R.id.rlt_distribution_replacement_order)
    RelativeLayout distributionReplacementContainer;
    @InjectView(R.id.rlt_retail_order)
    RelativeLayout retailOrderContainer;
    @InjectView(R.id.rlt_retail_replacement_order)
    RelativeLayout retailReplacementContainer;
    /**
     * Holds the level title written by initLevel, or the text "登录" that the guest branch of
     * initLevelIdView sets. initLevel only writes for level ids 0 to 5, so any other id leaves
     * whatever text was there before.
     */
    @InjectView(R.id.tv_type)
    TextView typeText;
    @InjectView(R.id.layout_inite_code)
    LinearLayout inviteCodeLayout;
    /**
     * Grid of twelve retail-service items backed by dataList8. Its container grantAgencyLayout is
     * made visible only in the level-1 layout when the stored toggle is on, so this is the only
     * grid that contains the "零售中心" switch back to retail.
     */
    @InjectView(R.id.gv_grant_agency)
    ScrollGridView grantAgencyGrid;
    @InjectView(R.id.rlt_grant_agency)
    RelativeLayout grantAgencyLayout;
          @InjectView(R.id.layout_civ_headview)
    RelativeLayout headViewLayout;
    @InjectView(R.id.llt_others)
    LinearLayout othersLayout;
    @InjectView(R.id.tv_invite_code)
    TextView inviteCodeText;
    @InjectView(R.id.banner_tv_invite_code)
    TextView bannerInviteCodeText;
    /**
     * Receives the total order amount from initMyInfos, passed through
     * PriceSubstringUtil.fenToYuan and prefixed with "¥". Only the distribution layouts call
     * initMyInfos, so in other layouts it keeps its layout-file text.
     */
    @InjectView(R.id.tv_earning)
    TextView earningText;
    @InjectView(R.id.gv_order_goods)
    ScrollGridView orderGoodsGrid;
    @InjectView(R.id.gv_distribution_manage)
    ScrollGridView distributionManageGrid;
    @InjectView(R.id.gv_deliver_goods)
    ScrollGridView deliverGoodsGrid;
    @InjectView(R.id.gv_settle_accounts)
    ScrollGridView settleAccountsGrid;
    @InjectView(R.id.gv_others)
    ScrollGridView othersGrid;
    @InjectView(R.id.rlt_upload_material)
    RelativeLayout uploadMaterialLayout;
    @InjectView(R.id.gv_rlt_upload_material)
    ScrollGridView uploadMaterialGrid;
    @InjectView(R.id.llt_others_detail)
    LinearLayout othersDetailLayout;
    @InjectView(R.id.rlt_others)
    RelativeLayout othersContainer;
    @InjectView(R.id.civ_headview)
    CircleImageView headView;
    @InjectView(R.id.rlt_top_layout)
    RelativeLayout topLayout;
    @InjectView(R.id.rlt_top_title)
    RelativeLayout topTitleLayout;
    @InjectView(R.id.llt_top_banner)
    LinearLayout topBannerLayout;
    /**
     * Slides come from the images list set in initBanner, and clicks are handled by the
     * OnBannerListener installed in initListeners. The same banner object is reused across
     * resumes: initBanner calls setImages and start again each time a successful response lands.
     */
    @InjectView(R.id.banner)
    Banner bannerView;
    @InjectView(R.id.tv_check_all_order)
    TextView checkAllOrderText;
    @InjectView(R.id.gv_my_order)
    ScrollGridView myOrderGrid;
    @InjectView(R.id.gv_other)
    ScrollGridView otherGrid;
    @InjectView(R.id.gv_my_wallet)
    ScrollGridView myWalletGrid;
    /**
     * Written by whichever profile request returned last, initMyInfos or initUserInfo. Both take
     * the id and username from the server response, but initMyInfos reads them from a nested user
     * object while initUserInfo reads them from the data object directly.
     */
    private int userId;
    private String userName;
    /**
     * Bound phone number, null until initUserInfo or a PhoneBindingSuccessfulEvent sets it. The
     * "手机" item in otherGrid uses TextUtils.isEmpty on it, so null and empty are treated alike and
     * both open BindPhoneActivity rather than ChangePhoneActivity. It is held only in memory.
     */
    private String phone;
    private LoadingFragmentDialog loadingDialog;
    /**
     * Banner slides, one per entry of bannerDataList and in the same order, because initBanner
     * adds one cover per banner entry. The banner click handler uses a single position to index
     * both lists, so whenever one of them is rebuilt the other must be rebuilt with it to keep the
     * positions aligned.
     */
    private List<Object> images = new ArrayList<>();
    /**
     * Scratch array holding the two halves of a split "key=value" pair. Both jumpRouter and the
     * announcement click callback write it, and index 1 is the goods id passed to the jump
     * methods.
     */
    private String[] goods_ids;
    /**
     * Replaced wholesale by initBanner on each successful response rather than appended to.
     * jumpRouter returns early while it is empty, so clicks before the first response do nothing.
     */
    private List<BannerInfo.BannerBean> bannerDataList = new ArrayList<>();
    /**
     * Set only by initMyInfos, so it stays null for guests and for every layout that loads its
     * profile through initUserInfo. The settings click passes it to PersonalInfoActivity as it is,
     * null included.
     */
    private String invite_code;
    /**
     * Loaded from the "isDistribution" preference in initData3 and flipped by the "分销中心" and
     * "零售中心" grid items, which also write it back to that preference. In initLevelIdView only a
     * levelId of 1 consults it; levels 2 to 5 always get the distribution layout.
     */
    private boolean isDistribution = false;// 分销或零售界面的布局变化标准
    /**
     * Copied from the "isuser" preference with default 0. A value of 0 is the guest case:
     * initLevelIdView shows the reduced layout, and most taps in this class first call
     * ActivityManager.removeAllActivity and then open LoginActivity.
     */
    private int is_user;
    /**
     * Records whether the branch last taken by initLevelIdView built a distribution layout, that
     * is levels 2 to 5, or level 1 with the toggle on. jumpGoodsDetails forwards it to the goods
     * page. It is separate from isDistribution, which is the stored toggle that feeds into this
     * choice.
     */
    private boolean is_Distribution;

    @Override
    public void showSuccess(String value) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Inflates fragment_retail_new without attaching it to the container, binds the injected view
     * fields to that root and creates the loading dialog instance kept in loadingDialog.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_retail_new, container, false);
        ButterKnife.inject(this, rootView);
        loadingDialog = new LoadingFragmentDialog();
        return rootView;
    }

    /**
     * Stays -1 until initLevelIdView reads the "levelId" preference. Values 0 to 5 each select a
     * layout there and a settle-accounts list in initData. A logged-in user whose stored level is
     * outside 0 to 5 matches no branch, so the views keep their previous visibility and only the
     * business phone text is refreshed.
     */
    private int levelId = -1;//用户参与状态

    /**
     * 根据用户等级初始化布局
     */
    public void initLevelIdView() {
        // Reloads every gating value from preferences on each call, so a value written while the
        // fragment was paused takes effect on the next onResume. Each branch sets visibility
        // explicitly, but not every branch touches every view: othersContainer is left alone in
        // the level-0, level-2-to-5 and level-1 retail branches, and uploadMaterialLayout in the
        // level-2-to-5 branch. Views a branch skips keep the state the layout file or the previous
        // call gave them.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        is_user = SpUtils.getInt(getContext(), "isuser", 0);
        // The "parent_user_id" preference is read as a boolean here, not as an id. initData uses
        // it for level 0 to choose whether the last item of the other grid is "分销中心" or "邀请码", and
        // the "分销中心" tap uses it to decide whether to open the distribution center.
        hasParent = SpUtils.getBoolean(getContext(), "parent_user_id",false);
        // When true, the distribution branches fetch and show the pop-up notice after issuing
        // their banner and profile requests. initAnnouncement writes the preference back to false
        // once it has shown a non-empty notice, which makes the pop-up a one-time event until
        // something stores true again.
        boolean announcement = SpUtils.getBoolean(getContext(), "announcement", false);

        // Guest layout: only the order and other sections remain, the static top layout replaces
        // the banner strip and title bar, and no banner or announcement request is made.
        // initUserInfo still runs, so the header can fill in if the profile request succeeds, and
        // is_Distribution is cleared for the goods page.
        if (is_user == 0) {
            businessIncomeContainer.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
            orderGoodsContainer.setVisibility(View.GONE);
            distributionManageContainer.setVisibility(View.GONE);
            deliverGoodsContainer.setVisibility(View.GONE);
            settleAccountsContainer.setVisibility(View.GONE);
            myOrderContainer.setVisibility(View.VISIBLE);
            otherContainer.setVisibility(View.VISIBLE);
            businessPhoneLayout.setVisibility(View.GONE);
            grantAgencyLayout.setVisibility(View.GONE);
            inviteCodeLayout.setVisibility(View.GONE);
            othersContainer.setVisibility(View.GONE);
            uploadMaterialLayout.setVisibility(View.GONE);
            topBannerLayout.setVisibility(View.GONE);
            topTitleLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);

            // For guests the type label doubles as a login prompt. initUserInfo later calls
            // initLevel with the response's level id, which replaces this text only if that id is
            // between 0 and 5.
            typeText.setText("登录");
            initUserInfo();
            is_Distribution = false;
        } else {
            // A logged-in user at level 0 gets the order and other sections, banner type 4 and a
            // profile loaded through initUserInfo; the distribution sections stay hidden and
            // is_Distribution is cleared.
            if (levelId == 0) {
                myOrderContainer.setVisibility(View.VISIBLE);
                otherContainer.setVisibility(View.VISIBLE);
                inviteCodeLayout.setVisibility(View.GONE);
                businessIncomeContainer.setVisibility(View.GONE);
                walletLayout.setVisibility(View.GONE);
                orderGoodsContainer.setVisibility(View.GONE);
                distributionManageContainer.setVisibility(View.GONE);
                deliverGoodsContainer.setVisibility(View.GONE);
                settleAccountsContainer.setVisibility(View.GONE);
                businessPhoneLayout.setVisibility(View.GONE);
                grantAgencyLayout.setVisibility(View.GONE);
                uploadMaterialLayout.setVisibility(View.GONE);
                topBannerLayout.setVisibility(View.VISIBLE);
                topTitleLayout.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                initBanner(4);
                initUserInfo();
                is_Distribution = false;
            } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                    inviteCodeLayout.setVisibility(View.VISIBLE);
                    businessIncomeContainer.setVisibility(View.VISIBLE);
                    walletLayout.setVisibility(View.VISIBLE);
                    orderGoodsContainer.setVisibility(View.VISIBLE);
                    distributionManageContainer.setVisibility(View.VISIBLE);
                    deliverGoodsContainer.setVisibility(View.VISIBLE);
                    settleAccountsContainer.setVisibility(View.VISIBLE);
                    myOrderContainer.setVisibility(View.GONE);
                    otherContainer.setVisibility(View.GONE);
                    businessPhoneLayout.setVisibility(View.GONE);
                    grantAgencyLayout.setVisibility(View.GONE);
                    topBannerLayout.setVisibility(View.VISIBLE);
                    topTitleLayout.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    initBanner(4);
                    initMyInfos();
                    is_Distribution = true;
                // The announcement request is made only from the distribution branches, and only
                // while the stored flag is still true.
                if (announcement)
                    initAnnouncement();

            } else if (levelId == 1) {
                // Level 1 is the only level whose layout follows the stored toggle. With the
                // toggle on it shows the grant-agency grid with income and invite code and loads
                // the profile through initMyInfos. With it off it shows the order, other and
                // business phone sections, asks for banner type 5 and loads the profile through
                // initUserInfo.
                if (isDistribution) {
                    inviteCodeLayout.setVisibility(View.VISIBLE);
                    businessIncomeContainer.setVisibility(View.VISIBLE);
                    grantAgencyLayout.setVisibility(View.VISIBLE);

                    walletLayout.setVisibility(View.GONE);
                    orderGoodsContainer.setVisibility(View.GONE);
                    distributionManageContainer.setVisibility(View.GONE);
                    deliverGoodsContainer.setVisibility(View.GONE);
                    settleAccountsContainer.setVisibility(View.GONE);
                    myOrderContainer.setVisibility(View.GONE);
                    otherContainer.setVisibility(View.GONE);
                    businessPhoneLayout.setVisibility(View.GONE);
                    othersContainer.setVisibility(View.GONE);
                    uploadMaterialLayout.setVisibility(View.GONE);
                    topBannerLayout.setVisibility(View.VISIBLE);
                    topTitleLayout.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    initBanner(4);
                    initMyInfos();
                    is_Distribution = true;
                    if (announcement)
                        initAnnouncement();
                } else {
                    myOrderContainer.setVisibility(View.VISIBLE);
                    otherContainer.setVisibility(View.VISIBLE);
                    // Made visible here, but when the initUserInfo response is handled it hides
                    // this row again if parent_user_id is 0, so the row's final state for a user
                    // without a parent is hidden once the response arrives.
                    businessPhoneLayout.setVisibility(View.VISIBLE);
                    inviteCodeLayout.setVisibility(View.GONE);
                    businessIncomeContainer.setVisibility(View.GONE);
                    walletLayout.setVisibility(View.GONE);
                    orderGoodsContainer.setVisibility(View.GONE);
                    distributionManageContainer.setVisibility(View.GONE);
                        deliverGoodsContainer.setVisibility(View.GONE);

                    settleAccountsContainer.setVisibility(View.GONE);
                    grantAgencyLayout.setVisibility(View.GONE);
                    uploadMaterialLayout.setVisibility(View.GONE);
                    topBannerLayout.setVisibility(View.VISIBLE);
                    topTitleLayout.setVisibility(View.VISIBLE);
                    topLayout.setVisibility(View.GONE);
                    initBanner(5);
                    initUserInfo();
                        is_Distribution = false;
                }
            }
            // Runs for every logged-in branch, including the case where no level matched. The
            // "Business_phone" preference it reads is kept current by getPhone from sticky
            // PhoneEvents.
            phoneText.setText(SpUtils.getString(getContext(), "Business_phone"));
        }
    }

    /**
     * 初始化零售布局数据
     */
    private void initData() {
        //订单
        int[] myOrderIds = {
                R.mipmap.rmb, R.mipmap.car, R.mipmap.order
        };
        String[] myOrders = {
                "待付款", "待发货", "待收货"
        };
        // Every grid item is a map with "img" holding a drawable id and "text" holding the label,
        // matching the from and to arrays in initData3. Each loop walks the icon array and indexes
        // the label array with the same i, so a label array must be at least as long as its icon
        // array and both must stay in the same order. The label is also the key the click
        // listeners switch on, so renaming a label means editing both places.
        dataList = new ArrayList<>();
        for (int i = 0; i < myOrderIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", myOrderIds[i]);
            map.put("text", myOrders[i]);
            dataList.add(map);
        }

        //其他
        if (is_user == 0) {
            // Guests get only four items, "手机", "邮箱", "购物车" and "地址管理", and each of them redirects
            // to login when tapped.
            int[] otherIds = {
                    R.mipmap.phone, R.mipmap.email, R.mipmap.wallet, R.mipmap.location
            };
            String[] others = {
                    "手机", "邮箱", "购物车", "地址管理"
            };
            dataList2 = new ArrayList<>();
            for (int i = 0; i < otherIds.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", otherIds[i]);
                map.put("text", others[i]);
                dataList2.add(map);
            }
        } else {
            // For level 0 the tenth item depends on hasParent: with a parent it is "分销中心" with the
            // partner icon, without one it is "邀请码" with the invite-code icon. Both versions share
            // the first nine items. Every logged-in level other than 0 gets the "分销中心" version.
            if (levelId == 0) {
                if (hasParent) {
                    int[] otherIds = {
                            R.mipmap.phone, R.mipmap.email, R.mipmap.wallet, R.mipmap.location
                            , R.mipmap.meet_report, R.mipmap.tickets, R.mipmap.school,
                            R.mipmap.booking_order, R.mipmap.watch_record, R.mipmap.partner
                    };
                    String[] others = {
                            "手机", "邮箱", "购物车", "地址管理"
                            , "会议申报", "预定门票", "线上商学院", "订票订单"
                            , "观看记录", "分销中心"
                    };
                    dataList2 = new ArrayList<>();
                    for (int i = 0; i < otherIds.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("img", otherIds[i]);
                        map.put("text", others[i]);
                        dataList2.add(map);
                    }
                } else {
                    int[] otherIds = {
                            R.mipmap.phone, R.mipmap.email, R.mipmap.wallet, R.mipmap.location
                            , R.mipmap.meet_report, R.mipmap.tickets, R.mipmap.school,
                            R.mipmap.booking_order, R.mipmap.watch_record, R.mipmap.invite_code_1
                    };
                    String[] others = {
                            "手机", "邮箱", "购物车", "地址管理"
                            , "会议申报", "预定门票", "线上商学院", "订票订单"
                            , "观看记录", "邀请码"
                    };
                    dataList2 = new ArrayList<>();
                    for (int i = 0; i < otherIds.length; i++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("img", otherIds[i]);
                        map.put("text", others[i]);
                        dataList2.add(map);
                    }
                }

            } else {
                int[] otherIds = {
                        R.mipmap.phone, R.mipmap.email, R.mipmap.wallet, R.mipmap.location
                        , R.mipmap.meet_report, R.mipmap.tickets, R.mipmap.school,
                        R.mipmap.booking_order, R.mipmap.watch_record, R.mipmap.partner
                };
                String[] others = {
                        "手机", "邮箱", "购物车", "地址管理"
                        , "会议申报", "预定门票", "线上商学院", "订票订单"
                        , "观看记录", "分销中心"
                };
                dataList2 = new ArrayList<>();
                for (int i = 0; i < otherIds.length; i++) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("img", otherIds[i]);
                    map.put("text", others[i]);
                    dataList2.add(map);
                }
            }

        }

        //我的钱包
        int[] myWalletIds = {
                R.mipmap.rmb, R.mipmap.record, R.mipmap.wallet
        };
        String[] myWallet = {
                "充值", "交易记录", "钱包管理"
        };
        // The wallet, ordering, distribution-management and delivery lists are built the same way
        // for every user, whether or not their sections end up visible, so switching a level-1
        // user between layouts never needs these lists rebuilt.
        dataList3 = new ArrayList<>();
        for (int i = 0; i < myWalletIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", myWalletIds[i]);
            map.put("text", myWallet[i]);
            dataList3.add(map);
        }

        //订货
        int[] orderGoodsIds = {
                R.mipmap.order, R.mipmap.goodsorder, R.mipmap.inventory
        };
        String[] orderGoods = {
                "订货", "我的订货", "我的库存"
        };
        dataList4 = new ArrayList<>();
        for (int i = 0; i < orderGoodsIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", orderGoodsIds[i]);
            map.put("text", orderGoods[i]);
            dataList4.add(map);
        }

        //分销管理
        int[] distributionManageIds = {
                R.mipmap.invite, R.mipmap.order, R.mipmap.partner
        };
        String[] distributionManage = {
                "邀请伙伴", "分销订单", "分销伙伴"
        };
        dataList5 = new ArrayList<>();
        for (int i = 0; i < distributionManageIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", distributionManageIds[i]);
            map.put("text", distributionManage[i]);
            dataList5.add(map);
        }

        //出货管理
        int[] deliverGoodsIds = {
                R.mipmap.car, R.mipmap.order, R.mipmap.location
        };
        String[] deliverGoods = {
                "发货", "我的发货", "地址管理"
        };
        // The delivery list repeats "地址管理"; its listener opens LocationManageActivity with the
        // same "addAdress" value of 0 as the other address entries.
        dataList6 = new ArrayList<>();
        for (int i = 0; i < deliverGoodsIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", deliverGoodsIds[i]);
            map.put("text", deliverGoods[i]);
            dataList6.add(map);
        }


        // Created before the level check so the settle-accounts adapter always receives a list
        // object. Level 5 gets two items, "市场补贴" and "指数"; levels 2, 3 and 4 get only "指数"; every
        // other level, such as 0 or 1, leaves it empty.
        dataList7 = new ArrayList<>();
        if (levelId == 5) {
            int[] settleAccountsIds = {
                    R.mipmap.settlle, R.mipmap.fill
            };
            String[] settleAccounts = {
                    "市场补贴", "指数"
            };
            for (int i = 0; i < settleAccountsIds.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", settleAccountsIds[i]);
                map.put("text", settleAccounts[i]);
                dataList7.add(map);
            }

        } else if (levelId == 2 || levelId == 3 || levelId == 4) {
            int[] settleAccountsIds = {
                    R.mipmap.fill
            };
            String[] settleAccounts = {
                    "指数"
            };
            for (int i = 0; i < settleAccountsIds.length; i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("img", settleAccountsIds[i]);
                map.put("text", settleAccounts[i]);
                dataList7.add(map);
            }
        }

        //零售
        int[] retailServicerIds = {
                R.mipmap.wallet, R.mipmap.order, R.mipmap.wallet, R.mipmap.location, R.mipmap.question
                , R.mipmap.sign_contract, R.mipmap.meet_report, R.mipmap.tickets,R.mipmap.school
                , R.mipmap.booking_order,R.mipmap.watch_record,R.mipmap.retail_center
        };
        String[] retailServicer = {
                "钱包管理", "订货", "我的订货", "地址管理", "常见问题"
                , "签署合同", "会议申报", "预定门票", "线上商学院", "订票订单","观看记录","零售中心"
        };
        // Twelve items for the grant-agency grid, which is visible only in the level-1 layout with
        // the toggle on. The final item, "零售中心", is how that user switches back to the retail
        // layout; the other items duplicate entries from the wallet, ordering and other lists.
        dataList8 = new ArrayList<>();
        for (int i = 0; i < retailServicerIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", retailServicerIds[i]);
            map.put("text", retailServicer[i]);
            dataList8.add(map);
        }

        //其它
        int[] otherdIds = {
                R.mipmap.sign_contract
        };
        String[] otherd = {
                "签署合同"
        };
        // othersGrid gets only the contract item, and the list below gives uploadMaterialGrid six
        // items ending in "工商信息".
        dataList9 = new ArrayList<>();
        for (int i = 0; i < otherdIds.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", otherdIds[i]);
            map.put("text", otherd[i]);
            dataList9.add(map);
        }
        //上传资料
        int[] ids = {
                R.mipmap.meet_report, R.mipmap.tickets,R.mipmap.school
                , R.mipmap.booking_order,R.mipmap.watch_record,R.mipmap.industrial_commercial_info
        };
        String[] uploadMaterial = {
                "会议申报", "预定门票", "线上商学院", "订票订单","观看记录","工商信息"
        };
        dataList10 = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("img", ids[i]);
            map.put("text", uploadMaterial[i]);
            dataList10.add(map);
        }
    }

    /**
     * Lists backing the grids, paired by number with the adapters: dataList feeds myOrderGrid, 2
     * otherGrid, 3 myWalletGrid, 4 orderGoodsGrid, 5 distributionManageGrid, 6 deliverGoodsGrid, 7
     * settleAccountsGrid, 8 grantAgencyGrid, 9 othersGrid and 10 uploadMaterialGrid. They are
     * rebuilt only by initData, so a level change picked up on resume is reflected in section
     * visibility but not in these item sets until initData3 runs again.
     */
    private List<Map<String, Object>> dataList;

    private List<Map<String, Object>> dataList2;

    private List<Map<String, Object>> dataList3;

    private List<Map<String, Object>> dataList4;

    private List<Map<String, Object>> dataList5;

    private List<Map<String, Object>> dataList6;

    private List<Map<String, Object>> dataList7;

    private List<Map<String, Object>> dataList8;

    private List<Map<String, Object>> dataList9;

    private List<Map<String, Object>> dataList10;

    /**
     * One SimpleAdapter per grid, numbered like the data lists. All inflate gv_item_util and bind
     * "img" to iv_gv_item and "text" to tv_gv_item, so every list must use exactly those two keys.
     */
    private SimpleAdapter adapter, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7, adapter8, adapter9, adapter10;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // The stored toggle has to be loaded before initLevelIdView, because that method reads
        // this field and not the preference when it lays out level 1.
        isDistribution = SpUtils.getBoolean(getContext(), "isDistribution", false);
        MLog.e("isDistribution", isDistribution + "");

        // Must precede initData: it sets is_user, levelId and hasParent, which decide the items
        // placed in dataList2 and dataList7.
        initLevelIdView();

        initData();

        String img = "img";
        String imgText = "text";
        String[] from = {img, imgText};
        int[] to = {R.id.iv_gv_item, R.id.tv_gv_item};
        adapter = new SimpleAdapter(getContext(), dataList, R.layout.gv_item_util, from, to);
        myOrderGrid.setAdapter(adapter);
        myOrderGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are identified by their label rather than their position, so adding or
                // reordering items in initData does not shift which screen a tap opens.
                String order = dataList.get(position).get(imgText).toString();
                Intent intent;
                // A guest's tap builds a LoginActivity intent after
                // ActivityManager.removeAllActivity; the switch below still runs, so the
                // "position" extra is attached to that login intent as well.
                if (is_user == 0) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    ActivityManager.getInstance().removeAllActivity();
                } else {
                    intent = new Intent(getContext(), RetailOrderActivity.class);
                }
                // Maps the tapped label to the tab index handed to RetailOrderActivity: "待付款" puts
                // 1, "待发货" 2 and "待收货" 3. The extra is written inside each case, so a label that
                // matched no case would start the activity with no "position" extra at all rather
                // than 0.
                int i = 0;
                switch (order) {
                    case "待付款":
                        i = 1;
                        intent.putExtra("position", i);
                        break;
                    case "待发货":
                        i = 2;
                        intent.putExtra("position", i);
                        break;
                    case "待收货":
                        i = 3;
                        intent.putExtra("position", i);
                        break;
                }
                startActivity(intent);
            }
        });

        adapter2 = new SimpleAdapter(getContext(), dataList2, R.layout.gv_item_util, from, to);
        otherGrid.setAdapter(adapter2);
        otherGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case except "会议申报" checks is_user first and sends guests to login after
                // removeAllActivity; the logged-in path opens the matching screen.
                String partner = dataList2.get(position).get(imgText).toString();
                switch (partner) {
                    case "手机":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            if (TextUtils.isEmpty(phone)) {
                                startActivity(new Intent(getContext(), BindPhoneActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), ChangePhoneActivity.class));
                            }
                        }
                        break;
                    case "邮箱":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), BindingEmailActivity.class));
                        }
                        break;
                    case "购物车":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), ShoppingCarActivity.class));
                        }
                        break;
                    case "地址管理":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            Intent intent = new Intent(getContext(), LocationManageActivity.class);
                            // Address management is opened with "addAdress" set to 0 from every
                            // entry in this class: here, in the delivery grid and in the
                            // grant-agency grid.
                            intent.putExtra("addAdress", 0);
                            startActivity(intent);
                        }
                        break;
                    case "会议申报":
                        startActivity(new Intent(getContext(), MeetingReportActivity.class));
                        break;
                    case "预定门票":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdSignUpTrainingListActivity.class));
                        }
                        break;
                    case "线上商学院":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdAllCourseActivity.class));
                        }
                        break;
                    case "订票订单":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdSignUpTrainingOrderListActivity.class));
                        }
                        break;
                    case "观看记录":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdCourseOrderActivity.class));
                        }
                        break;
                    case "分销中心":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // Read fresh on each tap with a default of -100, which matches none of
                            // -1, 0 or 2. A level-0 user with no parent and no stored "ispreess"
                            // value therefore gets no response from this tap.
                            int ispreessState = SpUtils.getInt(activity, "ispreess", -100);
                            if (levelId == 0) {//未参与
                                if (hasParent || ispreessState == -1 || ispreessState == 2 || ispreessState == 0 ){
                                    Intent intent = new Intent(activity, DistributionCenterActivity.class);
                                    // Constants.parent_user_id is the value last stored by
                                    // initUserInfo, and "anInt" carries the state read just above
                                    // so the distribution center can use it.
                                    intent.putExtra("parent_id",Constants.parent_user_id);
                                    intent.putExtra("anInt", ispreessState);
                                    startActivity(intent);
                                }
                            } else {
                                // Levels above 0 switch layouts here instead of opening a screen.
                                // The toggle is stored so initData3 reloads it later, and posted
                                // as a BooleanObjectEvent for subscribers. This fragment's own
                                // layout follows the field on its next initLevelIdView call, and
                                // only a level-1 user sees a difference.
                                isDistribution = true;
                                SpUtils.putBoolean(getContext(), "isDistribution", isDistribution);
                                EventBus.getDefault().post(new BooleanObjectEvent(isDistribution));
                            }
                        }
                        break;
                    case "邀请码":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            // Unlike "分销中心", this opens DistributionCenterActivity without
                            // checking hasParent or the stored state, and without the "anInt"
                            // extra.
                            Intent intent = new Intent(activity, DistributionCenterActivity.class);
                            intent.putExtra("parent_id", Constants.parent_user_id);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

        adapter3 = new SimpleAdapter(getContext(), dataList3, R.layout.gv_item_util, from, to);
        myWalletGrid.setAdapter(adapter3);
        myWalletGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The wallet, ordering, distribution-management, delivery and settle-accounts
                // grids have no login check in their listeners; their containers are hidden in the
                // guest layout.
                String text = dataList3.get(position).get(imgText).toString();
                switch (text) {
                    case "充值":
                        startActivity(new Intent(getContext(), RechargeActivity.class));
                        break;
                    case "交易记录":
                        startActivity(new Intent(getContext(), TransactionRecordActivity.class));
                        break;
                    case "钱包管理":
                        startActivity(new Intent(getContext(), MyWalletActivity.class));
                        break;
                }
            }
        });

        adapter4 = new SimpleAdapter(getContext(), dataList4, R.layout.gv_item_util, from, to);
        orderGoodsGrid.setAdapter(adapter4);
        orderGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = dataList4.get(position).get(imgText).toString();
                switch (text) {
                    case "订货":
                        startActivity(new Intent(getContext(), BookingGoodsActivity.class));//订货
                        break;
                    case "我的订货":
                        startActivity(new Intent(getContext(), MyBookingGoodsActivity.class));//我的订货
                        break;
                    case "我的库存":
                        startActivity(new Intent(getContext(), MyInventoryActivity.class));//我的库存
                        break;
                }
            }
        });
        adapter5 = new SimpleAdapter(getContext(), dataList5, R.layout.gv_item_util, from, to);
        distributionManageGrid.setAdapter(adapter5);
        distributionManageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = dataList5.get(position).get(imgText).toString();
                switch (text) {
                    case "邀请伙伴":
                        startActivity(new Intent(getContext(), InvitePartnerActivity.class));//邀请伙伴
                        break;
                    case "分销订单":
                        startActivity(new Intent(getContext(), DistributionOrderActivity.class));//分销订单
                        break;
                    case "分销伙伴":
                        startActivity(new Intent(getContext(), MyPartnerActivity.class));//分销伙伴
                        break;
                }
            }
        });
        adapter6 = new SimpleAdapter(getContext(), dataList6, R.layout.gv_item_util, from, to);
        deliverGoodsGrid.setAdapter(adapter6);
        deliverGoodsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = dataList6.get(position).get(imgText).toString();
                switch (text) {
                    case "发货":
                        startActivity(new Intent(getContext(), DeliverGoodsActivity.class));//发货
                        break;
                    case "我的发货":
                        startActivity(new Intent(getContext(), MyDeliverGoodsActivity.class));//我的发货
                        break;
                    case "地址管理":
                        startActivity(new Intent(getContext(), LocationManageActivity.class).putExtra("addAdress", 0));
                        break;
                }
            }
        });

        adapter7 = new SimpleAdapter(getContext(), dataList7, R.layout.gv_item_util, from, to);
        settleAccountsGrid.setAdapter(adapter7);
        settleAccountsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // dataList7 is empty for levels outside 2 to 5, in which case this grid shows no
                // items and the listener never fires.
                String text = dataList7.get(position).get(imgText).toString();
                switch (text) {
                    case "市场补贴":
                        startActivity(new Intent(getContext(), DividendActivity.class));//市场补贴
                        break;
                    case "指数":
                        startActivity(new Intent(getContext(), SalesIndexActivity.class));//指数
                        break;
                }
            }
        });


        adapter8 = new SimpleAdapter(getContext(), dataList8, R.layout.gv_item_util, from, to);
        grantAgencyGrid.setAdapter(adapter8);
        grantAgencyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Overlaps with otherGrid but keeps its own switch: "常见问题" only shows a toast, the
                // contract screen opens with "isStartOpen" true, and only the ticket, course and
                // order entries check for a guest.
                String text = dataList8.get(position).get(imgText).toString();
                switch (text) {
                    case "钱包管理":
                        startActivity(new Intent(getContext(), MyWalletActivity.class));//钱包管理
                        break;
                    case "订货":
                        startActivity(new Intent(getContext(), BookingGoodsActivity.class));
                        break;
                    case "我的订货":
                        startActivity(new Intent(getContext(), MyBookingGoodsActivity.class));
                        break;
                    case "地址管理":
                        startActivity(new Intent(getContext(), LocationManageActivity.class).putExtra("addAdress", 0));
                        break;
                    case "常见问题":
                        Util.showTextToast(getContext(), "此功能暂时关闭");
                        break;
                    case "预定门票":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdSignUpTrainingListActivity.class));
                        }
                        break;
                    case "签署合同":
                        startActivity(new Intent(getContext(), SignContractActivity.class).putExtra("isStartOpen", true));
                        break;
                    case "会议申报":
                        startActivity(new Intent(getContext(), MeetingReportActivity.class));
                        break;
                    case "线上商学院":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdAllCourseActivity.class));
                        }
                        break;
                    case "订票订单":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdSignUpTrainingOrderListActivity.class));
                        }
                        break;
                    case "观看记录":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdCourseOrderActivity.class));
                        }
                        break;
                    case "零售中心":
                        // Counterpart of "分销中心": it stores and posts false. On the next
                        // initLevelIdView a level-1 user falls back to the retail layout with
                        // banner type 5; for levels 2 to 5 the stored value has no effect on this
                        // fragment.
                        isDistribution = false;
                        SpUtils.putBoolean(getContext(), "isDistribution", isDistribution);
                        EventBus.getDefault().post(new BooleanObjectEvent(isDistribution));
                        break;
                }
            }
        });

        adapter9 = new SimpleAdapter(getContext(), dataList9, R.layout.gv_item_util, from, to);
        othersGrid.setAdapter(adapter9);
        othersGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guests are sent to login; otherwise the contract screen opens with "isStartOpen"
                // true, the same extra grantAgencyGrid uses.
                String text = dataList9.get(position).get(imgText).toString();

                switch (text) {
                    case "签署合同":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), SignContractActivity.class).putExtra("isStartOpen", true));
                        }
                        break;
                }
            }
        });
        adapter10 = new SimpleAdapter(getContext(), dataList10, R.layout.gv_item_util, from, to);
        uploadMaterialGrid.setAdapter(adapter10);
        uploadMaterialGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item in this grid checks for a guest before opening its screen; "工商信息"
                // leads to InformationCollectionActivity, and the other five match entries of the
                // other grid.
                String text = dataList10.get(position).get(imgText).toString();

                switch (text) {
                    case "会议申报":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), MeetingReportActivity.class));
                        }
                        break;
                    case "预定门票":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdSignUpTrainingListActivity.class));
                        }
                        break;
                    case "线上商学院":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdAllCourseActivity.class));
                        }
                        break;
                    case "订票订单":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdSignUpTrainingOrderListActivity.class));
                        }
                        break;
                    case "观看记录":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), EdCourseOrderActivity.class));
                        }
                        break;
                    case "工商信息":
                        if (is_user == 0) {
                            ActivityManager.getInstance().removeAllActivity();
                            startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), InformationCollectionActivity.class));
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);

        // An Integer slide opens the transfer-ticket notice dialog instead of following a link;
        // any other slide is routed by jumpRouter using the same position into bannerDataList,
        // which works because initBanner fills images and bannerDataList in the same order.
        bannerView.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (images.get(position) instanceof Integer) {
                    new TransferTicketNewNoticeDialog().showDialog(activity, childFragmentManager);
                }else
                    jumpRouter(position);
            }
        });



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, then ButterKnife binds it again here. Registration is
        // guarded by isRegistered because onCreateView runs again whenever the view is recreated;
        // onDestroyView unregisters, so each view lifetime has one registration.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset nulls the injected view fields, which is why async callbacks that arrive
        // afterwards check for null before using them.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this); //反注册事件
    }

    /**
     * Sticky, so a PhoneEvent posted before this fragment registered is still delivered when it
     * registers. POSTING runs the handler on the poster's thread and the handler sets phoneText,
     * so the event has to be posted from the main thread. The phone is also stored so
     * initLevelIdView can show it after a resume.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getPhone(PhoneEvent event) {
        SpUtils.putString(getContext(), "Business_phone", event.getPhone());
        phoneText.setText(event.getPhone());
    }

    @Subscribe
    public void phoneBindingSuccessfulEvent(PhoneBindingSuccessfulEvent event) {
        if (event != null) {
            // Keeps the in-memory phone in step after a successful bind, so the next tap on "手机"
            // opens ChangePhoneActivity. A null event is ignored.
            phone = event.phone;
        }
    }


    @Subscribe
    public void customererviceEvent(CustomererviceEvent event) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-runs the layout on every resume so preferences changed while paused, such as login,
        // level, toggle or announcement flag, take effect. This also reissues the banner and
        // profile requests, and the announcement request when its flag is still true.
        initLevelIdView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog instance is kept and reused by initAnnouncement; it is dismissed here so it
        // does not stay shown while the fragment is paused.
        if (announcementDialog != null)
            announcementDialog.dismiss();
    }

    /**
     * Banner点击跳转
     */
    private void jumpRouter(final int position) {
        // No banner data yet means the click is ignored.
        if (bannerDataList.size() == 0)
            return;
        // jump_type 2 marks an in-app target that goes either to ARouter or through goods-id
        // parsing; every other jump_type opens the raw link in AdvertisingDetailActivity with the
        // banner title as "title". For a routed link both the ARouter path and the "link" extra
        // are "/ck/" plus the lowercased link, and "parameter" carries the banner's argument.
        if (bannerDataList.get(position).getJump_type() == 2) {
            // Each check prefixes "/ck/" and lowercases the link exactly as the ARouter path below
            // does. Links matching these five routes go straight to ARouter; every other jump_type
            // 2 link is parsed for a goods id. Keep this list in step with the copy in
            // initAnnouncement.
            if (!("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/tickets_pick") && !
                    ("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/tickets_detail") &&
                    !("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/distribution_mall_notice") &&
                    !("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/material_details")&&
                    !("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/gs_complete")) {
                // Parses the query after the last "?". With a type parameter it expects goods_id
                // first and type second: "goods_id=12&type=2" splits into "goods_id=12" and
                // "type=2", giving id "12" and type "2", which opens the material page; any other
                // type value opens the goods page. Without type, "goods_id=7" opens goods 7. A
                // link that does not contain "goods_id" does nothing.
                try {
                    if (bannerDataList.get(position).getLink().contains("goods_id")) {
                        String str = bannerDataList.get(position).getLink();
                        str = str.substring(str.lastIndexOf("?") + 1, str.length());
                        // The test is on the whole query string, so any occurrence of the text
                        // "type" selects the two-parameter path that splits on "&".
                        if (str.contains("type")) {
                            String[] typeStr = str.split("&");
                            goods_ids = typeStr[0].split("=");
                            String ty = typeStr[1].split("=")[1];
                            if (TextUtils.equals("2", ty))
                                jumpMetreialDetails(goods_ids[1]);
                            else
                                jumpGoodsDetails(goods_ids[1]);
                        } else {
                            goods_ids = str.split("=");
                            // A query with no "=" yields a single-element array and no navigation
                            // happens.
                            if (goods_ids != null && goods_ids.length >= 2)
                                jumpGoodsDetails(goods_ids[1]);
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the block, such as a missing second parameter or a
                    // non-numeric id rejected by Integer.parseInt inside the jump methods, falls
                    // back to opening the goods page with id -1.
                    jumpGoodsDetails("-1");
                }
            } else
                ARouter.getInstance()
                        .build("/ck/" + bannerDataList.get(position).getLink().toLowerCase())
                        .withString("link",
                                "/ck/" + bannerDataList.get(position).getLink().toLowerCase())
                        .withString("parameter",
                                bannerDataList.get(position).getArgument())
                        .navigation();
        } else
            startActivity(new Intent(getContext(), AdvertisingDetailActivity.class).putExtra("link", bannerDataList.get(position).getLink()).putExtra("title", bannerDataList.get(position).getTitle()));
    }

    @OnClick({R.id.civ_headview, R.id.tv_check_all_order, R.id.banner_rlt_setting, R.id.banner_rlt_msg, R
            .id.rlt_distribution_order, R.id.rlt_distribution_replacement_order, R.id.rlt_retail_order, R
            .id.rlt_retail_replacement_order, R.id.llt_setting, R.id.llt_msg})
    public void onViewClicked(View view) {
        // Guest taps on the avatar, settings, messages and view-all-orders go to login after
        // removeAllActivity; the four order rows open their lists directly. The avatar opens
        // PersonalInfoActivity without an extra, while the settings buttons pass invite_code.
        switch (view.getId()) {
            case R.id.civ_headview:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class));
                break;
            case R.id.tv_check_all_order:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else
                    startActivity(new Intent(getContext(), RetailOrderActivity.class));
                break;
            // Both the banner-strip and the plain settings button open PersonalInfoActivity with
            // invite_code, which is null unless initMyInfos has returned.
            case R.id.banner_rlt_setting:
            case R.id.llt_setting:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else
                    startActivity(new Intent(getContext(), PersonalInfoActivity.class).putExtra("invite_code", invite_code));
                break;
            // The message button exists in both the banner strip and the plain top layout, and
            // both IDs share this case.
            case R.id.banner_rlt_msg:
            case R.id.llt_msg:
                if (is_user == 0) {
                    ActivityManager.getInstance().removeAllActivity();
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else
                    startActivity(new Intent(getContext(), MsgListActivity.class));
                break;
            case R.id.rlt_distribution_order:
                startActivity(new Intent(getContext(), DistributionOrderActivity.class));
                break;
            case R.id.rlt_distribution_replacement_order:
                startActivity(new Intent(getContext(), DistributionReplacementOrderActivity.class));
                break;
            case R.id.rlt_retail_order:
                startActivity(new Intent(getContext(), RetailOrderActivity.class));
                break;
            case R.id.rlt_retail_replacement_order:
                startActivity(new Intent(getContext(), RetailReplacementOrderActivity.class));
                break;

        }
    }

    /**
     * 用户资料记录状态
     */
    private int user_info_record = -1;

    /**
     * 分销界面
     */
    private void initMyInfos() {
        // Distribution-layout profile. Two independent requests are issued and either may finish
        // first. getMyInfo(1) fills the avatar, nickname, invite code, earnings and the four order
        // counts; getMyInfos only stores user_info_record. Neither touches
        // Constants.parent_user_id or phone, which only initUserInfo and the phone event set.
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyInfo(1)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfoBean>() {
                    @Override
                    public void accept(final MyInfoBean info) {
                        // Drops a response that arrives after onDestroyView has reset the views or
                        // after the fragment lost its context.
                        if (headView == null || getContext() == null)
                            return;
                        // Calls initLevel with the level from the nested user object, so the type
                        // label reflects the server's level even when it differs from the stored
                        // "levelId" preference that chose the layout.
                        initLevel(info.getData().getUser().getLevel_id());
                        // The avatar skips Glide's disk cache, so a changed picture shows on the
                        // next load; head_del is used while loading and on error.
                        Glide.with(getContext()).load(info.getData().getUser().getHeadimg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.head_del).placeholder(R.mipmap.head_del).crossFade().into(headView);
                        // The nickname falls back to a fixed placeholder sentence when username is
                        // empty.
                        if (TextUtils.isEmpty(info.getData().getUser().getUsername()))
                            nicknameText.setText("这家伙很懒，什么都没留下");
                        else
                            nicknameText.setText(info.getData().getUser().getUsername());
                        invite_code = info.getData().getUser().getInvitation_code();
                        inviteCodeText.setText("" + info.getData().getUser().getInvitation_code());
                        // The banner-strip invite code shows only when the code is non-empty, with
                        // a "邀请码: " prefix; otherwise it is hidden.
                        if (!TextUtils.isEmpty(info.getData().getUser().getInvitation_code())) {
                            bannerInviteCodeText.setVisibility(View.VISIBLE);
                            bannerInviteCodeText.setText("邀请码: " + info.getData().getUser().getInvitation_code());
                        } else
                            bannerInviteCodeText.setVisibility(View.GONE);
                        // The total amount passes through PriceSubstringUtil.fenToYuan before the
                        // "¥" prefix, while the four order counts are shown as plain numbers
                        // through string concatenation.
                        earningText.setText("¥" + PriceSubstringUtil.fenToYuan(info.getData().getTotal_order_amount()));
                        distributionOrderText.setText("" + info.getData().getDistribution_order());
                        distributionReplacementOrderText.setText("" + info.getData().getReplenish_distributor_order());
                        retailOrderText.setText("" + info.getData().getRetail_order());
                        retailReplacementOrderText.setText("" + info.getData().getReplenish_retail_order());
                        userId = info.getData().getUser().getId();
                        userName = info.getData().getUser().getUsername();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged; the header and counts keep whatever they
                        // showed before.
                        MLog.e(throwable.toString());
                    }
                });
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(final MyInfos info) {
                        user_info_record = info.getData().getUser_info_record();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(throwable.toString());
                    }
                });

    }

    /**
     * 零售界面
     */
    private void initUserInfo() {
        // Retail and guest profile: one request that also records the parent id in
        // Constants.parent_user_id and the phone used by the "手机" item. Those two are written
        // before the view null-check, so they update even when the fragment's view is already
        // gone, and the "分销中心" and "邀请码" taps read the parent id from Constants.
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(final MyInfos info) {
                        Constants.parent_user_id = info.getData().getParent_user_id();
                        phone = info.getData().getPhone();
                        if (headView == null || getContext() == null)
                            return;
                        // The business phone row is shown only for a logged-in user whose
                        // parent_user_id is non-zero, which can override what initLevelIdView set
                        // for a level-1 retail user.
                        if (is_user == 0) {
                            businessPhoneLayout.setVisibility(View.GONE);
                        } else {
                            if (info.getData().getParent_user_id() == 0) {
                                businessPhoneLayout.setVisibility(View.GONE);
                            } else {
                                businessPhoneLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        initLevel(info.getData().getLevel_id());
                        Glide.with(getContext()).load(info.getData().getHeadimg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.head_del).placeholder(R.mipmap.head_del).crossFade().into(headView);
                        // Unlike initMyInfos, the nickname line here shows the desc field rather
                        // than the username, with the same placeholder when it is empty.
                        if (TextUtils.isEmpty(info.getData().getDesc())) {
                            nicknameText.setText("这家伙很懒，什么都没留下");
                        } else {
                            nicknameText.setText(info.getData().getDesc());
                        }
                        userId = info.getData().getId();
                        userName = info.getData().getUsername();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MLog.e(throwable.toString());
                    }
                });
    }

    /**
     * Maps level ids 0 to 5 to their titles, from "用户" for 0 to "董事服务商" for 5. Any other id leaves
     * the current text, so a guest keeps "登录" unless the profile response reports a level in that
     * range.
     */
    public void initLevel(int level_id) {
        if (level_id == 0) {
            typeText.setText("用户");
        } else if (level_id == 1) {
            typeText.setText("准服务商");
        } else if (level_id == 2) {
            typeText.setText("VIP顾客");
        } else if (level_id == 3) {
            typeText.setText("省级分销服务商");
        } else if (level_id == 4) {
            typeText.setText("总分销服务商");
        } else if (level_id == 5) {
            typeText.setText("董事服务商");
        }
    }


    /**
     * 初始化Banner
     *
     * @param position Banner类型
     */
    private void initBanner(int position) {
        // position is the banner type sent to getBanner3: 4 for level 0 and the distribution
        // layouts, 5 for the level-1 retail layout. Without a network connection no request is
        // made and the static top layout replaces the banner strip and title, with each view
        // null-checked.
        if (NetWorkUtils.isNetWorkConnect(activity)) {
            RetrofitManager.getInstance(getContext())
                    .getApiService(ShoubaServerce.class)
                    .getBanner3(position)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<BannerInfo>() {
                        @Override
                        public void accept(final BannerInfo info) {
                            // A response that lands after onDestroyView finds these views null and
                            // is dropped without touching the lists.
                            if (bannerView == null || topLayout == null)
                                return;
                            if (info.isStatus()) {
                                // The banner list is replaced and images rebuilt from each cover
                                // in order, keeping both lists index-aligned for the click
                                // handler. Zero covers switches to the static top layout;
                                // otherwise the banner strip and title are shown. The banner is
                                // then started with autoplay, 3000 ms between slides and a
                                // right-aligned indicator.
                                bannerDataList = info.getList();
                                images.clear();
                                for (int i = 0; i < bannerDataList.size(); i++) {
                                    images.add(bannerDataList.get(i).getCover());
                                }
                                if (images.size() == 0) {
                                    topBannerLayout.setVisibility(View.GONE);
                                    topTitleLayout.setVisibility(View.GONE);
                                    topLayout.setVisibility(View.VISIBLE);
                                } else {
                                    topBannerLayout.setVisibility(View.VISIBLE);
                                    topTitleLayout.setVisibility(View.VISIBLE);
                                    topLayout.setVisibility(View.GONE);
                                }
                                bannerView.setImages(images)
                                        .setImageLoader(new GlideImageLoader())
                                        .isAutoPlay(true)
                                        .setDelayTime(3000)
                                        .setIndicatorGravity(BannerConfig.RIGHT)
                                        .start();
                            } else {
                                // A false status clears the slides and switches to the static top
                                // layout.
                                images.clear();
                                if (images.size() == 0) {
                                    topBannerLayout.setVisibility(View.GONE);
                                    topTitleLayout.setVisibility(View.GONE);
                                    topLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // The error path null-checks each view separately before falling back
                            // to the static top layout, then turns the throwable into a message
                            // with HttpFailResponse and passes it to showError.
                            images.clear();
                            if (images.size() == 0) {
                                if (topBannerLayout != null)
                                    topBannerLayout.setVisibility(View.GONE);
                                if (topTitleLayout != null)
                                    topTitleLayout.setVisibility(View.GONE);
                                if (topLayout != null)
                                    topLayout.setVisibility(View.VISIBLE);
                            }
                            String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(), RetailFragment.this);
                            showError(error);
                        }
                    });
        } else {
            if (topBannerLayout != null)
                topBannerLayout.setVisibility(View.GONE);
            if (topTitleLayout != null)
                topTitleLayout.setVisibility(View.GONE);
            if (topLayout != null)
                topLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loader the Banner calls for each entry of images: it stretches the picture with FIT_XY and
     * shows place_bg while loading and when loading fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).error(R.mipmap.place_bg).placeholder(R.mipmap.place_bg).into(imageView);
        }

    }

    /**
     * Defaults to false and is refreshed from the "parent_user_id" preference by initLevelIdView.
     */
    private boolean hasParent = false;//是否有上级邀请码

    /**
     * Opens the goods page with the id converted to an int and the current is_Distribution flag.
     * Integer.parseInt throws NumberFormatException for a non-numeric id; both link parsers catch
     * it and retry with "-1".
     */
    public void jumpGoodsDetails(String goodId) {
        Intent intent = new Intent(getContext(), StoreGoodsDetailActivity.class);
        int goods_id = Integer.parseInt(goodId);
        intent.putExtra("goods_id", goods_id);
        intent.putExtra("is_Distribution", is_Distribution);
        startActivity(intent);
    }

    /**
     * Used when a link's type is "2". The id is parsed the same way, but this page receives no
     * is_Distribution extra.
     */
    public void jumpMetreialDetails(String goodId) {
        Intent intent = new Intent(getContext(), StoreGoodsDetailActivity2.class);
        int goods_id = Integer.parseInt(goodId);
        intent.putExtra("goods_id", goods_id);
        startActivity(intent);
    }


    /**
     * Created on the first non-empty announcement and reused afterwards, with its data and click
     * callback replaced on each response. onPause dismisses it.
     */
    private AnnouncementDialog announcementDialog;


    private void initAnnouncement() {
        // Fetches pop-up notices only when a network is available; with no connection nothing
        // happens and the "announcement" flag stays set, so the next resume in a distribution
        // layout tries again.
        if (NetWorkUtils.isNetWorkConnect(activity)) {
            RetrofitManager.getInstance(getContext())
                    .getApiService(ShoubaServerce.class)
                    .getAlertNotices()
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<BannerInfo>() {
                        @Override
                        public void accept(final BannerInfo info) {
                            if (info.isStatus()) {
                                // Each notice contributes its background_img as a slide. An empty
                                // list returns without showing anything and without clearing the
                                // "announcement" flag.
                                List<String> data = new ArrayList<>();
                                final List<BannerInfo.BannerBean> banners = info.getList();
                                for (int i = 0; i < banners.size(); i++)
                                    data.add(info.getList().get(i).getBackground_img());
                                if (data.size() == 0)
                                    return;
                                if (announcementDialog == null)
                                    announcementDialog = new AnnouncementDialog();
                                announcementDialog.setData(data);
                                // Click routing repeats jumpRouter's rules but indexes this
                                // response's banners list rather than bannerDataList, so the
                                // notice and the top banner can point to different targets at the
                                // same position. It shares goods_ids with jumpRouter.
                                announcementDialog.setBannerPositionCallBack(new AnnouncementDialog.BannerPositionCallBack() {
                                    @Override
                                    public void onBannerClick(int postion) {
                                        if (banners.get(postion).getJump_type() == 2) {
                                            if (!("/ck/" + banners.get(postion).getLink().toLowerCase()).contains("/ck/tickets_pick") && !
                                                    ("/ck/" + banners.get(postion).getLink().toLowerCase()).contains("/ck/tickets_detail") &&
                                                    !("/ck/" + banners.get(postion).getLink().toLowerCase()).contains("/ck/distribution_mall_notice") &&
                                                    !("/ck/" + banners.get(postion).getLink().toLowerCase()).contains("/ck/material_details")&&
                                                    !("/ck/" + banners.get(postion).getLink().toLowerCase()).contains("/ck/gs_complete")) {
                                                try {
                                                    // Same query parsing as jumpRouter:
                                                    // "goods_id=12&type=2" opens material 12,
                                                    // "goods_id=7" opens goods 7, and any exception
                                                    // falls back to goods -1.
                                                    if (banners.get(postion).getLink().contains("goods_id")) {
                                                        String str = banners.get(postion).getLink();
                                                        str = str.substring(str.lastIndexOf("?") + 1, str.length());
                                                        if (str.contains("type")) {
                                                            String[] typeStr = str.split("&");
                                                            goods_ids = typeStr[0].split("=");
                                                            String ty = typeStr[1].split("=")[1];
                                                            if (TextUtils.equals("2", ty))
                                                                jumpMetreialDetails(goods_ids[1]);
                                                            else
                                                                jumpGoodsDetails(goods_ids[1]);
                                                        } else {
                                                            goods_ids = str.split("=");
                                                            if (goods_ids != null && goods_ids.length >= 2)
                                                                jumpGoodsDetails(goods_ids[1]);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    jumpGoodsDetails("-1");
                                                }
                                            } else
                                                ARouter.getInstance()
                                                        .build("/ck/" + banners.get(postion).getLink().toLowerCase())
                                                        .withString("link",
                                                                "/ck/" + banners.get(postion).getLink().toLowerCase())
                                                        .withString("parameter",
                                                                banners.get(postion).getArgument())
                                                        .navigation();
                                        } else
                                            startActivity(new Intent(getContext(), AdvertisingDetailActivity.class).putExtra("link", banners.get(postion).getLink()).putExtra("title", banners.get(postion).getTitle()));
                                    }
                                });
                                // The flag is cleared only after a non-empty notice has been
                                // shown, so the pop-up appears once each time the "announcement"
                                // preference is set to true.
                                announcementDialog.showDialog(activity, childFragmentManager);
                                SpUtils.putBoolean(getContext(), "announcement", false);
                            } else {
                                // A false status passes the server's error_msg to showError and
                                // leaves the flag set.
                                showError(info.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Network failures are turned into a message by HttpFailResponse and
                            // passed to showError; the flag stays set, so the request repeats on
                            // the next resume.
                            String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(), RetailFragment.this);
                            showError(error);
                        }
                    });
        }
    }
}
