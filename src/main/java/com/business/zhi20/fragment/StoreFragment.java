/*
 * Shows a store home page whose content depends on account values kept in preferences. initData3
 * reads a user flag, a level id and a distribution flag, toggles which header sections show,
 * decides the distribution mode, and then starts one of three sets of network requests for the
 * banner, store profile, goods grid and superior's phone. Each request goes through RxUtil's
 * scheduler helper, and each success callback fills the injected views or the shared lists,
 * returning early in most cases when the views have already been reset. Banner taps go through
 * jumpRouter, which picks an in-app route, a goods detail screen or a web page from the tapped
 * entry. The share button builds a link from user_id, which only a completed profile request sets.
 */
package com.business.zhi20.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.AdvertisingDetailActivity;
import com.business.zhi20.MaterialGoodsActivity;
import com.business.zhi20.MaterialOrderActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.StoreGoodsDetailActivity2;
import com.business.zhi20.StoreSettingActivity;
import com.business.zhi20.adapter.StoreGoodsAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.dialog.ShareDialog;
import com.business.zhi20.dialog.TransferTicketNewNoticeDialog;
import com.business.zhi20.eventbus.PhoneEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BannerInfo;
import com.business.zhi20.httplib.bean.ShopGoods;
import com.business.zhi20.httplib.bean.ShopInfos;
import com.business.zhi20.httplib.bean.SuperiorsInfos;
import com.business.zhi20.httplib.bean.UserInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.SpUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.wxutils.WechatShareManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：店城主页
 */
public class StoreFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.iv_share)
    ImageView shareImage;
    @InjectView(R.id.banner)
    Banner banner;
    /**
     * Banner image sources, filled from the covers in bannerDataList in the same order, so index i
     * here matches entry i there; the banner click handler indexes both lists with the same
     * position.
     */
    private List<Object> images = new ArrayList<>();
    @InjectView(R.id.rlv_store_goods_list)
    RecyclerView goodsList;
    @InjectView(R.id.view_line)
    View lineView;
    @InjectView(R.id.textView)
    TextView headerText;
    /**
     * Created in initData3 after the requests have been started; the goods callbacks call setData
     * on it, so a response must arrive after this assignment.
     */
    private StoreGoodsAdapter mStoreGoodsAdapter;
    @InjectView(R.id.rlt_material_goods)
    RelativeLayout materialGoodsLayout;
    @InjectView(R.id.rlt_material_order)
    RelativeLayout materialOrderLayout;
    @InjectView(R.id.layout_proprietary)
    LinearLayout proprietaryLayout;
    @InjectView(R.id.layout_yin)
    RelativeLayout yinLayout;
    @InjectView(R.id.tv_type)
    TextView typeText;
    /**
     * Goods shown in the grid; each goods response clears and refills it, and the item click
     * listener reads it by position.
     */
    private List<ShopGoods.ListBean.DataBean> datas = new ArrayList<>();
    //控件实例化
    @InjectView(R.id.llt_share)
    LinearLayout shareLayout;

    @InjectView(R.id.iv_setting)
    ImageView settingIcon;
    @InjectView(R.id.llt_setting)
    LinearLayout settingLayout;
    @InjectView(R.id.rlt_setting)
    RelativeLayout settingContainer;

    @InjectView(R.id.civ_headview)
    CircleImageView headView;
    @InjectView(R.id.tv_store_name)
    TextView storeNameText;
    /**
     * Key and value from the last split of a banner link's query; index 1 holds the goods id text
     * that gets passed on.
     */
    private String[] goods_ids;
    @InjectView(R.id.tv_store_message)
    TextView messageText;
    @InjectView(R.id.tv_store_message_sc)
    TextView messageScText;


    /**
     * Stored user flag: 0 shows the page as a sample store, and any other value is treated as a
     * full account.
     */
    private int is_user;
    /**
     * Set from a profile response and formatted into the share link; stays 0 until a response
     * arrives.
     */
    private int user_id;

    /**
     * Share link, rebuilt on each share click and then read by shareWX and shareWXFriends.
     */
    private String url;
    /**
     * Distribution mode chosen in initData3; it selects which requests run and is passed along
     * with goods detail intents.
     */
    private boolean is_Distribution = false;
    /**
     * Member level from preferences; -1 when nothing was stored.
     */
    private int levelId = -1;
    /**
     * 分享的工具类
     */
    private WechatShareManager mShareManager;

    /**
     * Banner entries from the last banner response; jumpRouter reads the jump type, link, argument
     * and title from it by position.
     */
    private List<BannerInfo.BannerBean> bannerDataList = new ArrayList<>();

    //--------------------------------网络请求--------------------------
    private void initBanner() {
        // Without a network the request is skipped and the banner hidden, leaving images and
        // bannerDataList as they were.
        if (NetWorkUtils.isNetWorkConnect(activity)) {
            // Clearing before the request keeps images from growing when the banner is loaded
            // again; the list is refilled only in the callback.
            images.clear();
            RetrofitManager
                    .getInstance(getContext())
                    .getApiService(ShoubaServerce.class)
                    .getBanner()
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<BannerInfo>() {
                                   @Override
                                   public void accept(BannerInfo bannerInfo) {
                                       // The response can arrive after onDestroyView has reset the
                                       // views, so it does nothing then.
                                       if (banner == null) {
                                           return;
                                       }

                                       // Replaces the stored entries before the covers are
                                       // appended, which keeps the two lists aligned by index.
                                       bannerDataList = bannerInfo.getList();
                                       for (int i = 0; i < bannerDataList.size(); i++) {
                                           //获取轮播的图片
                                           images.add(bannerDataList.get(i).getCover());
                                       }

                                       //判断集合是否有图片
                                       if (images.size() == 0) {
                                           banner.setVisibility(View.GONE);
                                       } else {
                                           // Showing the banner here matters for full accounts,
                                           // since initData3 leaves its visibility to this
                                           // callback.
                                           banner.setVisibility(View.VISIBLE);
                                       }

                                       //设置图片加载器
                                       banner.setImages(images)
                                               //图片加载器
                                               .setImageLoader(new GlideImageLoader())
                                               //轮播时间
                                               .isAutoPlay(true)
                                               //切换时间
                                               .setDelayTime(3000)
                                               //圆点的位置
                                               .setIndicatorGravity(BannerConfig.RIGHT)
                                               .start();
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // HttpFailResponse turns the failure into a message that is
                                    // handed to this fragment's showError.
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));
                                }
                            });
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * Same flow as initBanner, but reads from the getBanner2 endpoint; initData3 calls it only in
     * distribution mode.
     */
    private void initBanner2() {
        if (NetWorkUtils.isNetWorkConnect(activity)) {
            images.clear();
            RetrofitManager
                    .getInstance(getContext())
                    .getApiService(ShoubaServerce.class)
                    .getBanner2()
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<BannerInfo>() {
                                   @Override
                                   public void accept(BannerInfo bannerInfo) {
                                       if (banner == null) {
                                           return;
                                       }
                                       // Same replacement as in initBanner, so images and
                                       // bannerDataList stay aligned by index.
                                       bannerDataList = bannerInfo.getList();
                                       for (int i = 0; i < bannerDataList.size(); i++) {
                                           //获取轮播的图片
                                           images.add(bannerDataList.get(i).getCover());
                                       }

                                       //判断集合是否有图片
                                       if (images.size() == 0) {
                                           banner.setVisibility(View.GONE);
                                       } else {
                                           banner.setVisibility(View.VISIBLE);
                                       }

                                       //设置图片加载器
                                       banner.setImages(images)
                                               //图片加载器
                                               .setImageLoader(new GlideImageLoader())
                                               //轮播时间
                                               .isAutoPlay(true)
                                               //切换时间
                                               .setDelayTime(3000)
                                               //圆点的位置
                                               .setIndicatorGravity(BannerConfig.RIGHT)
                                               .start();
                                   }
                               },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));
                                }
                            });
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the signed-in user's own profile for distribution mode. It fills the store name, level
     * label, avatar and description, and records user_id for the share link.
     */
    private void initMyShopInfos() {
        RetrofitManager
                .getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfos>() {
                               @Override
                               public void accept(UserInfos shopInfos) {
                                   // storeNameText stands in for all the injected views, since
                                   // reset nulls every one of them together.
                                   if (storeNameText == null) {
                                       return;
                                   }
                                   // The username is shown followed by a fixed store suffix,
                                   // replacing any name set earlier in initData3.
                                   storeNameText.setText(shopInfos.getData().getUser().getUsername() + "的商城");
                                   initLevel(shopInfos.getData().getUser().getLevel_id());
                                   user_id = shopInfos.getData().getUser().getId();
                                   // The avatar shows the head_del image both while it loads and
                                   // when loading fails, and is cached on disk in every form.
                                   Glide.with(getContext())
                                           .load(shopInfos.getData().getUser().getHeadimg())
                                           .centerCrop()
                                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                                           .placeholder(R.mipmap.head_del)
                                           .error(R.mipmap.head_del)
                                           .crossFade()
                                           .into(headView);
                                   //店铺描述的判断
                                   if (TextUtils.isEmpty(shopInfos.getData().getUser().getDesc())) {
                                       // A null or empty description falls back to a fixed
                                       // placeholder text.
                                       messageText.setText("这家伙很懒，什么都没留下");
                                   } else {
                                       messageText.setText(shopInfos.getData().getUser().getDesc());
                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));
                            }
                        });
    }

    /**
     * Fetches the regular goods list. The list is replaced rather than appended to, so loading
     * again does not duplicate items.
     */
    private void initShopGoods() {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .shopGoods()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ShopGoods>() {
                               @Override
                               public void accept(ShopGoods shopGoods) {
                                   // Unlike the header callbacks, this one does not check for
                                   // reset views; it only touches datas and the adapter.
                                   datas.clear();
                                   // Copies the items one by one into datas, so the click listener
                                   // indexes the same list the adapter was given.
                                   for (int i = 0; i < shopGoods.getList().getData().size(); i++) {
                                       datas.add(shopGoods.getList().getData().get(i));
                                   }
                                   mStoreGoodsAdapter.setData(datas);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));
                            }
                        });
    }

    /**
     * Same as initShopGoods, but reads from the distribution goods endpoint.
     */
    private void initShopGoods2() {
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .shopGoodsDistribution()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ShopGoods>() {
                               @Override
                               public void accept(ShopGoods shopGoods) {
                                   datas.clear();
                                   for (int i = 0; i < shopGoods.getList().getData().size(); i++) {
                                       datas.add(shopGoods.getList().getData().get(i));
                                   }
                                   mStoreGoodsAdapter.setData(datas);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));
                            }
                        });
    }

    /**
     * Fills the header from the shop info endpoint, which is used for sample users and for
     * non-distribution accounts.
     */
    private void initShopInfos() {
        RetrofitManager
                .getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .shopInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ShopInfos>() {
                               @Override
                               public void accept(ShopInfos shopInfos) {
                                   if (storeNameText == null) {
                                       return;
                                   }
                                   storeNameText.setText(shopInfos.getData().getUsername() + "的商城");
                                   initLevel(shopInfos.getData().getLevel_id());
                                   // This response carries the id as text, so it is parsed to an
                                   // int for the share link to format as a number.
                                   user_id = Integer.valueOf(shopInfos.getData().getId());
                                   Glide.with(getContext())
                                           .load(shopInfos.getData().getHeadimg())
                                           .centerCrop()
                                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                                           .placeholder(R.mipmap.head_del)
                                           .error(R.mipmap.head_del)
                                           .crossFade()
                                           .into(headView);
                                   //店铺描述的判断
                                   if (TextUtils.isEmpty(shopInfos.getData().getDesc())) {
                                       messageText.setText("这家伙很懒，什么都没留下");
                                   } else {
                                       messageText.setText(shopInfos.getData().getDesc());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));
                            }
                        });
    }

    /**
     * Fetches the superior's phone and posts it as a sticky PhoneEvent, so subscribers that
     * register later still receive the latest value.
     */
    private void initSuperiorsInfos() {
        RetrofitManager
                .getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .superiorsInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<SuperiorsInfos>() {
                               @Override
                               public void accept(SuperiorsInfos superiorsInfos) {
                                   String phone = superiorsInfos.getData().getPhone();
                                   EventBus.getDefault().postSticky(new PhoneEvent(phone));
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));
                            }
                        });
    }

    //-------------------------------------------------------------------
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        //获取用户的会员等级
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        // isuser defaults to 0, so when nothing is stored the page shows as a sample store.
        is_user = SpUtils.getInt(getContext(), "isuser", 0);
        //初始化分享工具类
        mShareManager = WechatShareManager.getInstance(activity);

        // The stored distribution flag only matters for level 1; levels 2 to 5 enable distribution
        // without it.
        boolean isDistribution = SpUtils.getBoolean(getContext(), "isDistribution", false);
        MLog.e("levelId",levelId);
        //体验用户
        if (is_user == 0) {
            // Sample user: hides the level block and the banner, shows a fixed store name, and
            // swaps the description for the alternate message view.
            yinLayout.setVisibility(View.GONE);
            storeNameText.setVisibility(View.VISIBLE);
            storeNameText.setText("示例商城");
            messageText.setVisibility(View.GONE);
            messageScText.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            // Full account: shows the level block and description; the banner's visibility is left
            // to the banner request.
            yinLayout.setVisibility(View.VISIBLE);
            storeNameText.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            messageScText.setVisibility(View.GONE);
        }
        //会员权限
        if (levelId == 0 || is_user == 0) {
            // Level 0, or any sample user, hides both the settings and the proprietary sections.
            settingLayout.setVisibility(View.GONE);
            proprietaryLayout.setVisibility(View.GONE);

        } else {
            // Levels 2 to 5 show both sections, and level 1 shows settings only when the flag is
            // set. Any other level, including the default -1, leaves both as the layout defines
            // them.
            if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
                settingLayout.setVisibility(View.VISIBLE);
                proprietaryLayout.setVisibility(View.VISIBLE);

            } else if (levelId == 1 && isDistribution) {
                settingLayout.setVisibility(View.VISIBLE);
                proprietaryLayout.setVisibility(View.GONE);

            } else if (levelId == 1 && !isDistribution) {
                settingLayout.setVisibility(View.GONE);
                proprietaryLayout.setVisibility(View.GONE);
            }
        }

        //分销权限
        if (is_user != 0 && (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5)) {
            // This follows the same rules as the visibility block. A full account at levels 2 to
            // 5, or at level 1 with the flag, turns distribution mode on. Any other level keeps
            // the field's current value; for example levelId -1 with isuser 1 matches no branch
            // and stays false.
            is_Distribution = true;

        } else if (levelId == 0 || is_user == 0) {
            is_Distribution = false;

        } else if (levelId == 1 && isDistribution) {
            is_Distribution = true;

        } else if (levelId == 1 && !isDistribution) {
            is_Distribution = false;
        }
        // Sample users load shop info and regular goods. Full accounts in distribution mode load
        // the second banner, their own profile and distribution goods; otherwise they load the
        // regular banner, shop info, regular goods and the superior's phone.
        if (is_user == 0) {
            initShopInfos();
            initShopGoods();

        } else {
            if (is_Distribution) {
                initBanner2();
                initMyShopInfos();
                initShopGoods2();

            } else {
                initBanner();
                initShopInfos();
                initShopGoods();
                initSuperiorsInfos();
            }

        }

        // A two-column grid whose vertical scrolling is turned off, so the grid itself never
        // scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Setting the layout manager before the adapter means the grid is ready when goods arrive.
        goodsList.setLayoutManager(layoutManager);
        //初始化适配器
        mStoreGoodsAdapter = new StoreGoodsAdapter(getContext());
        if (datas != null) {
            //设置适配器
            goodsList.setAdapter(mStoreGoodsAdapter);
        }
        //item的点击事件
        mStoreGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), StoreGoodsDetailActivity.class);
                // The tapped goods id and the current distribution mode go to the detail screen.
                intent.putExtra("goods_id", datas.get(position).getId());
                intent.putExtra("is_Distribution", is_Distribution);

                startActivity(intent);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned without being added to container
        // here.
        return inflater.inflate(R.layout.fragment_store, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // The listener is set once the views exist; the tapped position indexes both images and
        // bannerDataList.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Entries whose image source is an Integer open a notice dialog instead of
                // navigating.
                if (images.get(position) instanceof Integer) {
                    TransferTicketNewNoticeDialog transferTicketNewNoticeDialog = new TransferTicketNewNoticeDialog();
                    transferTicketNewNoticeDialog.showDialog(activity, childFragmentManager);
                } else {
                    jumpRouter(position);
                }
            }
        });
    }

    //Banner的页面点击事件
    private void jumpRouter(int position) {
        // With no entries there is nothing to navigate to.
        if (bannerDataList.size() == 0) {
            return;
        }
//        判断是否是内部链接
        if (bannerDataList.get(position).getJump_type() == 2) {
            // Jump type 2 is an in-app link. The link is lower-cased and prefixed with /ck/, and
            // it is routed directly if it contains one of five known paths; for example,
            // Tickets_Detail becomes /ck/tickets_detail and matches.
            if (("/ck/" + bannerDataList.get(position).getLink()
                    .toLowerCase()).contains("/ck/tickets_pick") ||
                    ("/ck/" + bannerDataList.get(position).getLink()
                            .toLowerCase()).contains("/ck/tickets_detail") ||
                    ("/ck/" + bannerDataList.get(position).getLink()
                            .toLowerCase()).contains("/ck/distribution_mall_notice") ||
                    ("/ck/" + bannerDataList.get(position).getLink()
                            .toLowerCase())
                            .contains("/ck/material_details") ||
                    ("/ck/" + bannerDataList.get(position).getLink()
                            .toLowerCase())
                            .contains("/ck/gs_complete")) {//判断条件跳到转让票详情
                // The same prefixed path serves as the route and as the link extra, and the
                // entry's argument goes in as parameter.
                ARouter.getInstance().build("/ck/" + bannerDataList.get(position).getLink()
                        .toLowerCase())
                        .withString("link", "/ck/" + bannerDataList.get(position).getLink()
                                .toLowerCase())
                        .withString("parameter", bannerDataList.get(position).getArgument()).navigation();

            } else { //跳到商品详情
                // Other in-app links are parsed for a goods id in their query string. If the link
                // contains no goods_id, nothing happens.
                try {
                    if (bannerDataList.get(position).getLink().contains("goods_id")) {
                        String link = bannerDataList.get(position).getLink();
                        // Takes the text after the last question mark; with none, lastIndexOf
                        // returns -1 and the whole link is used.
                        String links = link.substring(link.lastIndexOf("?") + 1, link.length());
                        // Example: a query goods_id=12&type=2 splits into goods_id=12 and type=2,
                        // so goods 12 opens on the material detail screen. Any other type value
                        // opens it on the regular detail screen.
                        if (links.contains("type")) {
                            // The goods id is read from the first pair and the type from the
                            // second pair.
                            String[] link_type = links.split("&");
                            goods_ids = link_type[0].split("=");
                            String type = link_type[1].split("=")[1];
                            if (TextUtils.equals("2", type)) {
                                jumpMetreialDetails(goods_ids[1]);
                            } else {
                                jumpGoodsDetails(goods_ids[1]);
                            }
                        } else {
                            // Example: goods_id=12 splits into goods_id and 12. If nothing follows
                            // the equals sign the split leaves one element, and no screen opens.
                            goods_ids = links.split("=");
                            if (goods_ids != null && goods_ids.length >= 2) {
                                jumpGoodsDetails(goods_ids[1]);
                            }
                        }

                    }
                } catch (Exception e) {
                    // Also covers a missing second pair or value, and a non-numeric id, since the
                    // jump methods parse the id inside this try.
                    jumpGoodsDetails("-1");

                }
            }

        } else { //跳到webview
            // Any other jump type opens the link and title in the web detail screen.
            Intent intent = new Intent(getContext(), AdvertisingDetailActivity.class);
            intent.putExtra("link", bannerDataList.get(position).getLink());
            intent.putExtra("title", bannerDataList.get(position).getTitle());
            startActivity(intent);
        }
    }

    //加载会员等级
    public void initLevel(int level_id) {
        // Maps levels 0 to 5 to a label; any other value leaves the label's current text
        // unchanged.
        switch (level_id) {
            case 0:
                typeText.setText("用户");
                break;
            case 1:
                typeText.setText("准服务商");
                break;
            case 2:
                typeText.setText("VIP顾客");
                break;
            case 3:
                typeText.setText("省级分销服务商");
                break;
            case 4:
                typeText.setText("总分销服务商");
                break;
            case 5:
                typeText.setText("董事服务商");
                break;
        }
    }

    public void jumpGoodsDetails(String goods_ids) {
        Intent intent = new Intent(getContext(), StoreGoodsDetailActivity.class);
        // parseInt throws NumberFormatException on a non-numeric id; jumpRouter catches that and
        // falls back to the id -1.
        intent.putExtra("goods_id", Integer.parseInt(goods_ids));
        intent.putExtra("is_Distribution", is_Distribution);

        startActivity(intent);
    }

    public void jumpMetreialDetails(String goods_ids) {
        Intent intent = new Intent(getContext(), StoreGoodsDetailActivity2.class);
        // Opens the material detail screen, which receives no distribution flag.
        intent.putExtra("goods_id", Integer.parseInt(goods_ids));
        startActivity(intent);
    }

    /**
     * 轮播图加载器
     */

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // FIT_XY stretches each image to fill the banner, and place_bg shows both while
            // loading and when loading fails.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(path).error(R.mipmap.place_bg).placeholder(R.mipmap.place_bg).into(imageView);
        }
    }

    @Override
    public void onDestroyView() {
        // reset nulls every injected field; the async callbacks check one of those fields before
        // they touch any view.
        super.onDestroyView();
        //去除viewbutterKnife的依赖和绑定
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String json) {

    }

    @Override
    public void tokenFailed() {

    }


    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.llt_share, R.id.llt_setting, R.id.rlt_material_goods, R.id.rlt_material_order})
    public void onViewClicked(View view) {
        // One handler serves all four containers, which are told apart by view id.
        switch (view.getId()) {
            //点击分享事件
            case R.id.llt_share:
                // The pattern {0,number,#} prints user_id without grouping separators, so 12345
                // stays 12345 rather than 12,345. Before any profile response arrives, the value
                // is 0.
                url = MessageFormat.format("http://wap.shop.example/?share_from={0,number,#}&from=timeline", user_id);
                ShareDialog shareDialog = new ShareDialog();
                // The dialog's callback picks the target: true calls shareWXFriends and false
                // calls shareWX. Both read the url set just above.
                shareDialog.setFinishActivityListener(new ShareDialog.FinishActivityListener() {
                    @Override
                    public void onShareTarget(boolean isWx) {
                        if (isWx) {
                            shareWXFriends();

                        } else {
                            shareWX();

                        }

                    }
                });

                // The dialog is shown with the host activity's fragment manager rather than this
                // fragment's child manager.
                shareDialog.showDialog(getActivity(), getFragmentManager());
                break;
            //点击设置事件
            case R.id.llt_setting:
                // Settings, material goods and material orders each open their own screen without
                // extras.
                startActivity(new Intent(getContext(), StoreSettingActivity.class));
                break;

            case R.id.rlt_material_goods:
                //物料商品
                startActivity(new Intent(getContext(), MaterialGoodsActivity.class));
                break;
            case R.id.rlt_material_order:
                startActivity(new Intent(getContext(), MaterialOrderActivity.class));

                break;
        }
    }

    public void shareWX() {

        // Shares with scene 0, but only after Util confirms the sharing app is installed and
        // supported; otherwise it shows a toast.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {

            // The shared page uses a fixed title, an empty description, the current url and the
            // app logo.
            WechatShareManager.ShareContentWebpage mShareConvert = (WechatShareManager.ShareContentWebpage)
                    mShareManager.getShareContentWebpag("示例商城", "",
                            url, R.mipmap.zhi_logo);
            mShareManager.shareByWebchat(mShareConvert, 0, "");
        }

    }


    public void shareWXFriends() {

        // Same as shareWX but passes scene 1, and is chosen when the dialog reports true.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            WechatShareManager.ShareContentWebpage mShareConvert = (WechatShareManager.ShareContentWebpage)
                    mShareManager.getShareContentWebpag("示例商城", "",
                            url, R.mipmap.zhi_logo);
            mShareManager.shareByWebchat(mShareConvert, 1, "");
        }
    }
    /**
     * 判断当前手机是否安装有微信客户端
     *
     * @return boolean
     */
    private boolean isWebchatAvaliable() {
        // getPackageInfo throws NameNotFoundException when the package is absent, and the catch
        // turns that or any other exception into false.
        boolean installed = true;
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }
}
