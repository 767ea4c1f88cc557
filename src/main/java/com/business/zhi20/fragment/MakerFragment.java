/*
 * Shows the maker center screen. When initData3 runs, it starts three server requests for banners,
 * the user profile and the home page entries, then works out is_Distribution from stored
 * preferences. The responses fill the header, the banner and seven entry tiles. Taps on tiles and
 * banner images open other activities. Callbacks check a bound view for null first, because a
 * response can arrive after onDestroyView has reset the fields. The list field links
 * initHomePageView and onViewClicked by position, and the images and bannerDataList fields link
 * initBanner and the banner click listener.
 */
package com.business.zhi20.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.business.zhi20.AdvertisingDetailActivity;
import com.business.zhi20.ArticlePromoteActivity;
import com.business.zhi20.FriendCircleMaterialActivity;
import com.business.zhi20.LearningCenterListActivity;
import com.business.zhi20.MarketingToolsActivity;
import com.business.zhi20.MeetingReportActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.OfflineMaterialActivity;
import com.business.zhi20.PictureMaterialActivity;
import com.business.zhi20.PlaceBookingActivity;
import com.business.zhi20.R;
import com.business.zhi20.SignContractActivity;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.StoreGoodsDetailActivity2;
import com.business.zhi20.UploadMaterialActivity;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.TransferTicketNewNoticeDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BannerInfo;
import com.business.zhi20.httplib.bean.MakerCenterHomeInfo;
import com.business.zhi20.httplib.bean.UserInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 创客中心
 */
public class MakerFragment extends BaseFragment implements BaseView {


    @InjectView(R.id.civ_headview)
    CircleImageView headImage;
    @InjectView(R.id.tv_nickyname)
    TextView tvNickname;
    @InjectView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @InjectView(R.id.llt_article_promote)
    LinearLayout llArticlePromote;
    @InjectView(R.id.llt_picture_material)
    LinearLayout llPictureMaterial;
    @InjectView(R.id.llt_offline_material)
    LinearLayout llOfflineMaterial;
    @InjectView(R.id.llt_marketing_tools)
    LinearLayout llMarketingTools;
    @InjectView(R.id.llt_friend_circle_material)
    LinearLayout llFriendCircleMaterial;
    @InjectView(R.id.llt_product_knowledge)
    LinearLayout llProductKnowledge;
    @InjectView(R.id.llt_market_knowledge)
    LinearLayout llMarketKnowledge;
    @InjectView(R.id.llt_dealers_system)
    LinearLayout llDealersSystem;
    @InjectView(R.id.llt_faq)
    LinearLayout llFaq;
    @InjectView(R.id.llt_sign_up_for_training)
    LinearLayout llSignUpForTraining;
    @InjectView(R.id.llt_system_operating_instruction)
    LinearLayout llSystemOperatingInstruction;
    @InjectView(R.id.img_chanpin_knowledge)
    ImageView chanpinImg;
    @InjectView(R.id.tv_product_knowledge)
    TextView tvProductKnowledge;
    @InjectView(R.id.img_market_knowledge)
    ImageView marketImg;
    @InjectView(R.id.tv_market_knowledge)
    TextView tvMarketKnowledge;
    @InjectView(R.id.img_dealers_system)
    ImageView dealersImg;
    @InjectView(R.id.tv_dealers_system)
    TextView tvDealersSystem;
    @InjectView(R.id.img_faq)
    ImageView faqImg;
    @InjectView(R.id.tv_faq)
    TextView tvFaq;
    @InjectView(R.id.img_system_operating_instruction)
    ImageView instructionImg;
    @InjectView(R.id.tv_system_operating_instruction)
    TextView tvSystemOperatingInstruction;
    @InjectView(R.id.img_sign_up_for_training)
    ImageView trainingImg;
    @InjectView(R.id.tv_sign_up_for_training)
    TextView tvSignUpForTraining;

    @InjectView(R.id.tv_type)
    TextView tvType;

    /**
     * Read from preferences under isuser with default 0. A value of 0 makes is_Distribution false
     * unless levelId is between 2 and 5.
     */
    private int is_user;
    /**
     * Home page entries indexed by tile position. It is null until the first successful home page
     * response, which is why onViewClicked checks hasListItem before every read.
     */
    private List<MakerCenterHomeInfo.ListBean> list;

    @InjectView(R.id.llt_place_booking)
    LinearLayout llPlaceBooking;
    @InjectView(R.id.layout_civ_headview)
    RelativeLayout layoutCivHeadview;
    @InjectView(R.id.tv_materials)
    TextView tvMaterials;
    @InjectView(R.id.tv_check_materials)
    TextView tvCheckMaterials;
    @InjectView(R.id.rlt_check_materials)
    RelativeLayout rltCheckMaterials;


    @InjectView(R.id.img_chanpin_knowledge)
    ImageView mImgChanpinKnowledge;


    @InjectView(R.id.img_market_knowledge)
    ImageView mImgMarketKnowledge;
    @InjectView(R.id.img_dealers_system)
    ImageView mImgDealersSystem;
    @InjectView(R.id.img_faq)
    ImageView mImgFaq;
    @InjectView(R.id.img_sign_up_for_training)
    ImageView mImgSignUpForTraining;
    @InjectView(R.id.img_system_operating_instruction)
    ImageView mImgSystemOperatingInstruction;
    @InjectView(R.id.rlt_top_layout)
    RelativeLayout rltTopLayout;
    @InjectView(R.id.banner)
    Banner banner;

    /**
     * Banner sources in display order, kept parallel to bannerDataList: banner position i uses
     * images.get(i) and bannerDataList.get(i). The click listener treats an Integer element as a
     * notice rather than a link.
     */
    private List<Object> images=new ArrayList<>();
    private List<BannerInfo.BannerBean> bannerDataList = new ArrayList<>();
    /**
     * Scratch array for jumpRouter's parsing; it only holds the pieces of the last parsed link.
     */
    private String[] goods_ids;//拆分商品Id的数组
    /**
     * -1 means no level is stored. It matches none of the level branches in initData3, so
     * is_Distribution then depends only on isuser and stays false either way.
     */
    private int levelId = -1;
    private boolean is_Distribution = false;


    /**
     * Starts the three requests without waiting for any of them, then sets is_Distribution. Levels
     * 2 to 5 give true regardless of isuser. Level 0, or isuser 0, gives false; this is checked
     * before the level 1 cases, so level 1 with isuser 0 is false. Level 1 with isuser non-zero
     * follows the stored isDistribution flag. Any other case, such as -1 with isuser 1, matches no
     * branch and keeps the earlier value, which starts as false.
     */
    @Override
    protected void initData3(View parentView, Bundle savedInstanceState) {
        initBanner();
        requestPersonalInformation();
        requestHomePageData();
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        is_user = SpUtils.getInt(getContext(), "isuser", 0);
        boolean isDistribution = SpUtils.getBoolean(getContext(), "isDistribution", false);
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            is_Distribution = true;
        } else if (levelId == 0 || is_user == 0) {//普通用户
            is_Distribution = false;
        } else if (levelId == 1 && isDistribution) {//准服务商
            is_Distribution = true;
        } else if (levelId == 1 && !isDistribution) {//准服务商
            is_Distribution = false;
        }
    }

    /**
     * When offline, no request is made and the fallback top layout is shown in place of the
     * banner.
     */
    private void initBanner() {

        if (NetWorkUtils.isNetWorkConnect(activity)) {

            // Emptied before each request, so calling this again does not add covers on top of the
            // old ones.
            images.clear();

            // Requests banners with argument 3. Both the result consumer and the error consumer
            // switch between the banner and rltTopLayout.
            RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getBanner3(3)
                    .compose(RxUtil.<BannerInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<BannerInfo>() {
                        @Override
                        public void accept(BannerInfo bannerInfo) throws Exception {
                            // Both views are null once the fields have been reset, so a late
                            // response is dropped before it touches images.
                            if (banner == null || rltTopLayout == null) {
                                return;
                            }
                            if (bannerInfo.isStatus()) {
                                // bannerDataList is replaced, and images gets one cover per entry
                                // in the same order, which keeps click positions aligned between
                                // the two lists.
                                bannerDataList = bannerInfo.getList();
                                for (int i = 0; i < bannerDataList.size(); i++) {
                                    images.add(bannerDataList.get(i).getCover());
                                }
                                // An empty list shows the top layout instead of the banner, but
                                // the chain below still runs start on the empty image list.
                                if (images.size() == 0) {
                                    banner.setVisibility(View.GONE);
                                    rltTopLayout.setVisibility(View.VISIBLE);
                                } else {
                                    banner.setVisibility(View.VISIBLE);
                                    rltTopLayout.setVisibility(View.GONE);
                                }
                                //设置图片集合
                                banner.setImages(images)
                                        //设置图片加载器
                                        .setImageLoader(new GlideImageLoader())
                                        .isAutoPlay(true)
                                        .setDelayTime(3000)
                                        //设置指示器位置（当banner模式中有指示器时）
                                        .setIndicatorGravity(BannerConfig.RIGHT)
                                        // banner设置方法全部调用完毕时最后调用
                                        .start();
                            } else {
                                // With status false, the fallback is shown, images stays empty and
                                // bannerDataList keeps whatever it held before.
                                banner.setVisibility(View.GONE);
                                rltTopLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (banner != null) {
                                banner.setVisibility(View.GONE);
                            }
                            if (rltTopLayout != null) {
                                rltTopLayout.setVisibility(View.VISIBLE);
                            }
                            // This class's showError has an empty body, so here the failure is
                            // seen only as the fallback layout.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MakerFragment.this));
                        }
                    });

        } else {
            if (banner != null) {
                banner.setVisibility(View.GONE);
            }
            if (rltTopLayout != null) {
                rltTopLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maker, container, false);
    }

    /**
     * Reads banner directly, so the fields must already be injected when this runs; with banner
     * still null this line throws.
     */
    @Override
    protected void initListeners(View parentView, Bundle savedInstanceState) {
        super.initListeners(parentView, savedInstanceState);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes images. An Integer element opens the notice dialog, and any
                // other element goes to jumpRouter, which uses the same position in
                // bannerDataList.
                if (images.get(position) instanceof Integer) {
                    new TransferTicketNewNoticeDialog().showDialog(activity, childFragmentManager);
                }else {
                    jumpRouter(position);
                }
            }
        });
    }

    //广告跳转
    private void jumpRouter(int position) {
        // Does nothing when there is no banner data. jump_type 2 is resolved in the app from the
        // link text; any other type opens AdvertisingDetailActivity with the raw link and title.
        if (bannerDataList.size() != 0) {
            if (bannerDataList.get(position).getJump_type() == 2){
                // The link is lowercased and prefixed with /ck/, then matched by substring. For
                // example, Tickets_Detail?x=1 becomes /ck/tickets_detail?x=1 and matches. A match
                // navigates through ARouter using that path as the route and passes the same path
                // and the banner argument as extras.
                if (("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/tickets_pick")
                        || ("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/tickets_detail")
                        || ("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/material_details")
                        || ("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/distribution_mall_notice")
                        || ("/ck/" + bannerDataList.get(position).getLink().toLowerCase()).contains("/ck/gs_complete")) {
                    ARouter.getInstance().build("/ck/" + bannerDataList.get(position).getLink().toLowerCase())
                            .withString("link", "/ck/" + bannerDataList.get(position).getLink().toLowerCase())
                            .withString("parameter", bannerDataList.get(position).getArgument())
                            .navigation();
                } else {
                    // Other links are handled only when they contain goods_id; otherwise the tap
                    // does nothing. The query is taken after the last '?', or the whole link if
                    // there is none. With a type key, pairs are read by position:
                    // goods_id=12&type=2 gives id 12 and type 2, which opens material details, and
                    // any other type opens goods details.
                    try {
                        if (bannerDataList.get(position).getLink().contains("goods_id")) {
                            String link = bannerDataList.get(position).getLink();
                            String parameter = link.substring(link.lastIndexOf("?") + 1, link.length());
                            if (parameter.contains("type")) {
                                goods_ids = parameter.split("&");
                                goods_ids = goods_ids[0].split("=");
                                String type;
                                type = parameter.split("&")[1].split("=")[1];
                                if (TextUtils.equals("2", type)) {
                                    jumpMetreialDetails(goods_ids[1]);
                                } else {
                                    jumpGoodsDetails(goods_ids[1]);
                                }
                            } else {
                                // Without a type key, the text is split on '=' only, so
                                // goods_id=12 gives goods_id and 12 and opens goods 12. A result
                                // with fewer than two parts does nothing.
                                goods_ids = parameter.split("=");
                                if (goods_ids != null && goods_ids.length >= 2) {
                                    jumpGoodsDetails(goods_ids[1]);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure above lands here, such as a missing second pair or a
                        // non-numeric id reaching parseInt, and the goods page then opens with id
                        // -1.
                        jumpGoodsDetails("-1");
                    }
                }
            }else {
                // Any non-2 jump_type opens the advertising page with the banner's link and title
                // as extras.
                startActivity(new Intent(getContext(),AdvertisingDetailActivity.class)
                .putExtra("link",bannerDataList.get(position).getLink())
                .putExtra("title",bannerDataList.get(position).getTitle()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the fields and click handlers to the hierarchy the base class returns; everything
        // that reads those fields depends on this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the base class has torn down the view; the null checks in
        // the network callbacks guard against this reset.
        ButterKnife.reset(this);
    }


    /**
     * The list indices used below must match initHomePageView: 0 product knowledge, 1 dealers, 2
     * training, 3 market, 4 FAQ, 5 instructions, 6 materials.
     */
    @OnClick({R.id.llt_article_promote, R.id.llt_picture_material, R.id.llt_marketing_tools,
            R.id.llt_place_booking, R.id.llt_offline_material, R.id.llt_friend_circle_material,
            R.id.rlt_check_materials, R.id.llt_product_knowledge, R.id.llt_market_knowledge,
            R.id.llt_dealers_system, R.id.llt_faq,
            R.id.llt_sign_up_for_training, R.id.llt_system_operating_instruction,
            R.id.llt_sign_contract, R.id.llt_upload_material, R.id.llt_meet_report})
    public void onViewClicked(View view) {
        // Navigation entries open their activity directly. Learning center tiles send the id of
        // their list entry and the label shown in their TextView, which is the server name if
        // commonInitView set one, or the layout's own text otherwise.
        switch (view.getId()) {
            case R.id.llt_article_promote:
                startActivity(new Intent(getContext(), ArticlePromoteActivity.class));
                break;
            case R.id.llt_picture_material:
                startActivity(new Intent(getContext(), PictureMaterialActivity.class));
                break;
            case R.id.llt_offline_material:
                startActivity(new Intent(getContext(), OfflineMaterialActivity.class));
                break;
            case R.id.llt_marketing_tools:
                startActivity(new Intent(getContext(), MarketingToolsActivity.class));
                break;
            case R.id.llt_place_booking:
                startActivity(new Intent(getContext(), PlaceBookingActivity.class));
                break;
            case R.id.llt_friend_circle_material:
                startActivity(new Intent(activity, FriendCircleMaterialActivity.class));
                break;
            case R.id.rlt_check_materials:
                // A list-backed tile does nothing until the home page response has at least index
                // plus one entries. With 5 entries, for example, the FAQ tile (index 4) works but
                // the instructions (5) and materials (6) tiles are ignored.
                if (!hasListItem(6)) {
                    break;
                }
                Intent intent0 = new Intent(getContext(), LearningCenterListActivity.class);
                intent0.putExtra("id", list.get(6).getId());
                intent0.putExtra("item_title", tvMaterials.getText());
                startActivity(intent0);
                break;
            case R.id.llt_product_knowledge:

                if (!hasListItem(0)) {
                    break;
                }
                Intent intent = new Intent(getContext(), LearningCenterListActivity.class);
                intent.putExtra("id", list.get(0).getId());
                intent.putExtra("item_title", tvProductKnowledge.getText());
                startActivity(intent);
                break;
            case R.id.llt_market_knowledge:

                if (!hasListItem(3)) {
                    break;
                }
                Intent intent3 = new Intent(getContext(), LearningCenterListActivity.class);
                intent3.putExtra("id", list.get(3).getId());
                intent3.putExtra("item_title", tvMarketKnowledge.getText());
                startActivity(intent3);
                break;
            case R.id.llt_dealers_system:

                if (!hasListItem(1)) {
                    break;
                }
                Intent intent2 = new Intent(getContext(), LearningCenterListActivity.class);
                intent2.putExtra("id", list.get(1).getId());
                intent2.putExtra("item_title", tvDealersSystem.getText());
                startActivity(intent2);
                break;
            case R.id.llt_faq:
                if (!hasListItem(4)) {
                    break;
                }
                Intent intent4 = new Intent(getContext(), LearningCenterListActivity.class);
                intent4.putExtra("id", list.get(4).getId());
                intent4.putExtra("item_title", tvFaq.getText());
                startActivity(intent4);
                break;
            case R.id.llt_sign_up_for_training:

                if (!hasListItem(2)) {
                    break;
                }
                Intent intent5 = new Intent(getContext(), LearningCenterListActivity.class);
                intent5.putExtra("id", list.get(2).getId());
                intent5.putExtra("item_title", tvSignUpForTraining.getText());
                startActivity(intent5);
                break;
            case R.id.llt_system_operating_instruction:

                if (!hasListItem(5)) {
                    break;
                }
                Intent intent6 = new Intent(getContext(), LearningCenterListActivity.class);
                intent6.putExtra("id", list.get(5).getId());
                intent6.putExtra("item_title", tvSystemOperatingInstruction.getText());
                startActivity(intent6);
                break;
            case R.id.llt_sign_contract:
                // This route alone adds isStartOpen true to its intent.
                startActivity(new Intent(getContext(), SignContractActivity.class).putExtra("isStartOpen", true));
                break;
            case R.id.llt_upload_material:
                startActivity(new Intent(getContext(), UploadMaterialActivity.class));
                break;
            case R.id.llt_meet_report:
                startActivity(new Intent(getContext(), MeetingReportActivity.class));
                break;
        }

    }

    private boolean hasListItem(int index) {
        // True only when index is a valid position in list; false while list is still null.
        return list != null && list.size() > index;
    }

    /**
     * 获取个人信息
     */
    public void requestPersonalInformation() {
        // Shows a loading indicator, and every path through both consumers dismisses it. On
        // success Constants.user_id is stored even when the views are gone. The header is filled
        // only while headImage is still bound.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.<UserInfos>rxSchedulerHelper())
                .subscribe(new Consumer<UserInfos>() {
                    @Override
                    public void accept(UserInfos data) {
                        UserInfos.DataBean.UserBean user = data.getData().getUser();
                        String username = user.getUsername();
                        String Invitation_code = user.getInvitation_code();
                        if (headImage == null) {
                            Constants.user_id = user.getId();
                            dismissLoading();
                            return;
                        }
                        // The label uses the level from this response, while is_Distribution uses
                        // the levelId from preferences, so the two come from different sources.
                        initLevel(data.getData().getUser().getLevel_id());
                        Glide.with(activity).load(user.getHeadimg()).into(headImage);

                        // An empty username or invitation code leaves the layout's own text in
                        // place.
                        if (!TextUtils.isEmpty(username)) {
                            tvNickname.setText(username);
                        }

                        if (!TextUtils.isEmpty(Invitation_code)) {
                            tvInviteCode.setText(Invitation_code);
                        }

                        Constants.user_id = user.getId();
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MakerFragment.this));
                    }
                });
    }


    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Empty body, so the messages that the three requests pass here on failure are dropped.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Maps levels 0 to 5 to their labels; any other value, such as -1, leaves tvType unchanged.
     * The parameter hides the levelId field of the same name.
     */
    public void initLevel(int levelId) {
        if (levelId == 0) {
            tvType.setText("用户");
        } else if (levelId == 1) {
            tvType.setText("准服务商");
        } else if (levelId == 2) {
            tvType.setText("VIP顾客");
        } else if (levelId == 3) {
            tvType.setText("省级分销服务商");
        } else if (levelId == 4) {
            tvType.setText("总分销服务商");
        } else if (levelId == 5) {
            tvType.setText("董事服务商");
        }
    }

    /**
     * 请求首页数据
     */
    public void requestHomePageData() {
        // Opens its own loading indicator, which both consumers dismiss.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .makerCenterHomepage()
                .compose(RxUtil.<MakerCenterHomeInfo>rxSchedulerHelper())
                .subscribe(new Consumer<MakerCenterHomeInfo>() {
                    @Override
                    public void accept(MakerCenterHomeInfo data) {
                        // tvMaterials serves as the check that the views are still bound; if it is
                        // null, the response is dropped, list included.
                        if (tvMaterials != null) {
                            initHomePageView(data);
                        }
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MakerFragment.this));
                    }
                });
    }

    public void initHomePageView(MakerCenterHomeInfo data) {
        // list is assigned before the tiles are filled, so onViewClicked uses this response.
        // Positions past 6 match no case and are skipped, and a list of, say, 3 entries fills only
        // the first three tiles.
        list = data.getList();
        for (int i = 0; i < list.size(); i++) {
            switch (i) {
                case 0:
                    MakerCenterHomeInfo.ListBean listBean0 = list.get(0);
                    commonInitView(chanpinImg, tvProductKnowledge, listBean0.getName(), listBean0.getCover());
                    break;
                case 1:
                    MakerCenterHomeInfo.ListBean listBean1 = list.get(1);
                    commonInitView(dealersImg, tvDealersSystem, listBean1.getName(), listBean1.getCover());
                    break;
                case 2:
                    MakerCenterHomeInfo.ListBean listBean2 = list.get(2);
                    commonInitView(trainingImg, tvSignUpForTraining, listBean2.getName(), listBean2.getCover());
                    break;
                case 3:
                    MakerCenterHomeInfo.ListBean listBean3 = list.get(3);
                    commonInitView(marketImg, tvMarketKnowledge, listBean3.getName(), listBean3.getCover());
                    break;
                case 4:
                    MakerCenterHomeInfo.ListBean listBean4 = list.get(4);
                    commonInitView(faqImg, tvFaq, listBean4.getName(), listBean4.getCover());
                    break;
                case 5:
                    MakerCenterHomeInfo.ListBean listBean5 = list.get(5);
                    commonInitView(instructionImg, tvSystemOperatingInstruction, listBean5.getName(), listBean5.getCover());
                    break;

                case 6:
                    MakerCenterHomeInfo.ListBean listBean6 = list.get(6);
                    // The materials row has no image view, so passing null makes commonInitView
                    // set only its text.
                    commonInitView(null, tvMaterials, listBean6.getName(), listBean6.getCover());
                    break;
            }
        }

    }

    public void commonInitView(ImageView imageview, TextView tv, String name, String cover) {
        // A null image view skips the load, and an empty name keeps the current label, so tv is
        // only needed when name is non-empty.
        if (imageview != null) {
            // Glide.with(this) ties the request to the fragment's lifecycle and center-crops the
            // cover into the tile image.
            Glide.with(MakerFragment.this).load(cover).centerCrop().into(imageview);
        }

        if (!TextUtils.isEmpty(name)) {
            tv.setText(name);
        }
    }

    /**
     * 跳转商品详情
     */
    public void jumpGoodsDetails(String goods_id) {
        Intent intent;
        intent = new Intent(getContext(), StoreGoodsDetailActivity.class);
        // A non-numeric id throws NumberFormatException here. When jumpRouter's parsing branch
        // calls this, its catch handles the exception and opens the page with -1.
        int goodsId = Integer.parseInt(goods_id);
        intent.putExtra("goods_id", goodsId);
        // Passes the is_Distribution value worked out in initData3 to the goods page.
        intent.putExtra("is_Distribution", is_Distribution);
        startActivity(intent);
    }

    /**
     * 跳转素材库
     */
    public void jumpMetreialDetails(String goods_id) {
        Intent intent;
        intent = new Intent(getContext(), StoreGoodsDetailActivity2.class);
        // Parses the id the same way as jumpGoodsDetails but opens StoreGoodsDetailActivity2
        // without is_Distribution.
        int goodsId = Integer.parseInt(goods_id);
        intent.putExtra("goods_id", goodsId);
        startActivity(intent);
    }


    /**
     * Loader handed to the banner. Each element of images is loaded by Glide into a view stretched
     * to fill it, with place_bg shown while loading and on failure.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context)
                    .load(path)
                    .error(R.mipmap.place_bg)
                    .placeholder(R.mipmap.place_bg)
                    .into(imageView);
        }
    }

}
