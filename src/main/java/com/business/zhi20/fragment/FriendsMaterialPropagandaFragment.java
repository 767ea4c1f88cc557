/*
 * Loads a paged list of friend-circle material for the id given in the fragment's arguments and
 * shows it in a RecyclerView with pull-to-refresh and load-more. It also shares or downloads an
 * item when a matching EventBus event arrives. initData3 registers for events and sends the first
 * request. The refresh and load-more listeners set page and isLoader before they call
 * requestMaterialPage, and its reply either rebuilds the list and adapter or appends to them.
 * Search events store keyWord, and setUserVisibleHint reloads when keyWord differs from
 * keyWordTemp. onDestroy unregisters and clears isInit.
 */
package com.business.zhi20.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.adapter.FriendCircleMaterialAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.FriendCircleMaterBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.AKeyForwardEvent;
import com.business.zhi20.eventbus.DownImgEvent;
import com.business.zhi20.eventbus.SearchFriendsCircleListEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.wxutils.SystemShareUtils;
import com.business.zhi20.widget.wxutils.WechatShareManager;
import com.m7.imkfsdk.utils.PermissionUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 朋友圈的 素材宣传
 * 根据id 作为关键字来区分
 */
public class FriendsMaterialPropagandaFragment extends BaseFragment implements BaseView {
    /**
     * The ViewInjector writes these three fields and its reset nulls them, so they stay
     * package-visible.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout llt_all;
    /**
     * Read from the "id" argument, with -1 when it is absent. It is sent with every request and
     * compared with a search event's id.
     */
    private int id;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced by the server list on a first-page load and appended to on load-more. The forward
     * handler uses contains on it to accept only items this fragment lists.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * 1-based page sent with each request. The listeners change it before requesting, and a failed
     * load-more steps it back.
     */
    private int page;
    /**
     * True from initData3 until onDestroy. setUserVisibleHint reloads only while it is set.
     */
    private boolean isInit;
    /**
     * Set only by load-more. It sends the reply to the append branch and blocks visibility
     * reloads, and both reply handlers clear it.
     */
    private boolean isLoader;
    /**
     * Taken from every successful reply. It is 0 until the first reply, so a load-more before then
     * steps page back and sends nothing.
     */
    private int last_page;
    /**
     * null means no keyword filter. An empty keyword in a search event is stored as null.
     */
    private String keyWord = null;
    /**
     * Holds the keyword used by the last reload in setUserVisibleHint.
     */
    private String keyWordTemp = null;
    private WechatShareManager mShareManager;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
        return v;
    }

    @Override
    protected void initData3(View v, Bundle savedInstanceState) {
        // The isRegistered check keeps a repeat call of initData3 from registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // getArguments() must not be null here.
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();
        // A null layout means there is no refresh or load-more indicator to finish when the reply
        // comes.
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // Both share paths use mShareManager, so it must be set before any forward event is
        // handled.
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    /**
     * 一键转发 点击
     */
    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event) {
        if (event != null) {
            int position = event.position;
            int type = event.type;
            // Events of another module type, or for an item not in this fragment's list, are
            // ignored.
            if (dataBeanList != null && type == 5 && dataBeanList.contains(event.dataBean)) {// type 5 朋友圈模块类型
                // The static Constants.friend_material_id is set to the item's id before sharing,
                // here and in the download handler.
                Constants.friend_material_id = event.dataBean.getId();// id 朋友圈素材id
                FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgsBeanList = dataBean.getImgs();
                // getImgs() must not be null. With two or more images only the first is shared,
                // after a toast. With none, only the text is shared.
                if (imgsBeanList.size() >= 1) {
                    if (imgsBeanList.size() > 1) {
                        Util.showTextToast(App.INSTANCE, "不支持多张图片分享！");
                    }
                    shareWXFriends(imgsBeanList.get(0).getPath(), dataBean.getContent());
                } else {
                    shareWXFriendsText(dataBean.getContent());
                }
            }
        }
    }

    /**
     * 分享微信朋友圈，带有文字和一张图片
     */
    public void shareWXFriends(String pathImg, String content) {
        // Without WeChat the method toasts and returns before any permission request.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * 动态申请需要申请的权限
         */
        PermissionUtils.requestPermissions(getContext(), 17, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                sendFriendCircle(pathImg, content);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 分享微信朋友圈，仅文字
     */
    public void shareWXFriendsText(String msg) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        // There is no saved image here, so the third argument is empty, while sendFriendCircle
        // passes the saved image's path.
        WechatShareManager.ShareContentText text = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(msg);
        mShareManager.shareByWebchat(text, 1, "");
    }

    /**
     * 分享朋友圈，内容
     */
    private void sendFriendCircle(String pathImg, final String content) {
        // The text goes only to the clipboard, on the UI thread. The picture share below is built
        // from the bitmap alone.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); // 剪贴板服务
                ClipData clipData = ClipData.newPlainText("Label", content); // 开辟数据区域
                clip.setPrimaryClip(clipData);// 数据都在剪贴板里面
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        // Glide loads the image asynchronously, and only onResourceReady is overridden. The share
        // therefore runs only once a bitmap arrives, independently of the clipboard step.
        Glide.with(App.INSTANCE)
                .load(pathImg)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is saved to the gallery first, and the returned path is
                        // passed with the share.
                        String imgUrl = mShareManager.saveImageToGallery(resource);
                        WechatShareManager.ShareContentPictureWithText imageWithText = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                        mShareManager.shareByWebchat(imageWithText, 1, imgUrl);
                    }
                });
    }

    /**
     * 朋友圈 一键转发 图片下载事件
     *
     * @param event
     */
    @Subscribe
    public void dowmImgEvent(DownImgEvent event) {
        if (event != null) {
            int type = event.type;
            // Unlike the forward handler, this one checks only the type and that the list exists,
            // not that the item is in this fragment's list.
            if (dataBeanList != null && type == 5) {// type 5 朋友圈模块类型
                /**
                 * 动态申请需要申请的权限
                 */
                PermissionUtils.requestPermissions(getContext(), 17, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (!Util.isFastClick()) {
                            Constants.friend_material_id = event.dataBean.getId();// 朋友圈
                            FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                            // The images pass through Util.getAliThumbnail before
                            // SystemShareUtils.downImage receives them with the content text.
                            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgsBeanList = Util.getAliThumbnail(dataBean.getImgs());
                            String content = dataBean.getContent();
                            SystemShareUtils.downImage(activity, imgsBeanList, content);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }
    }

    @Override
    protected void initListeners(View v, Bundle savedInstanceState) {
        super.initListeners(v, savedInstanceState);
        // Refresh resets page to 1 but leaves isLoader unchanged. The reply rebuilds the list only
        // when isLoader is false.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestMaterialPage(refreshLayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the bound check. Past last_page it is stepped back
                // and no request is sent.
                page++;
                if (page > last_page) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                    return;
                } else {
                    // Marks the response for the append branch in requestMaterialPage.
                    isLoader = true;
                    requestMaterialPage(refreshLayout);
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData3. Clearing isInit stops visibility-triggered
        // reloads.
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    /**
     * The refreshLayout parameter shadows the field. It is null for the initial, search and
     * visibility reloads, so no indicator is finished for those.
     */
    public void requestMaterialPage(final RefreshLayout refreshLayout) {
        // Both reply handlers dismiss this loading dialog.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext()).
                getApiService(ShoubaServerce.class).
                friendsPromoteOther(id, page, keyWord).
                compose(RxUtil.rxSchedulerHelper()).
                subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean bean) throws Exception {
                        dismissLoading();
                        // A first page that did not come from load-more builds a new layout
                        // manager and adapter, which replaces the old list view state. Any other
                        // reply appends.
                        if (page == 1 && !isLoader) {
                            // The empty view shows for a null or empty list.
                            if (bean.getList().getData() == null || bean.getList().getData().size() == 0) {
                                llt_all.setVisibility(View.VISIBLE);
                            } else {
                                llt_all.setVisibility(View.GONE);
                            }
                            // The server list itself becomes dataBeanList and is handed to the
                            // adapter, so a later addAll changes what the adapter shows.
                            dataBeanList = bean.getList().getData() != null
                                    ? bean.getList().getData() : new ArrayList<FriendCircleMaterBean.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity,
                                    LinearLayoutManager.VERTICAL, false);//设置 纵向展示样式
                            friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                            // 5 is the module type that the forward and download handlers accept.
                            friendCircleMaterialAdapter.setType(5);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(friendCircleMaterialAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            isLoader = false;
                            dataBeanList.addAll(bean.getList().getData());
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated after either branch, so the next load-more compares against the
                        // latest reply.
                        last_page = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        dismissLoading();
                        // After a failed load-more, page is stepped back so the next pull asks for
                        // the same page again.
                        if (page == 1) {
                            // The indicator to finish is chosen by page: refresh for page 1,
                            // load-more otherwise.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        isLoader = false;
                        // The failure text from HttpFailResponse is toasted through showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(e, MyApplication.getInstance(), FriendsMaterialPropagandaFragment.this));
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads only after init, with no load-more pending, and only when the keyword
            // changed since the last visible reload. page is reset to 1 only for that reload.
            if (isInit && !isLoader) {
                // TextUtils.equals treats two nulls as equal, so the first visible state with no
                // search does not send a second request. Example: a search sets keyWord to "A"
                // while the fragment is hidden. On becoming visible, null differs from "A", so
                // page 1 is reloaded and keyWordTemp becomes "A". Later visibility changes without
                // a new search do nothing.
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }

        } else {
            if (refreshLayout != null) {
                // When hidden, any running refresh and load-more indicators are finished as
                // successful.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }

    }

    /**
     * 搜索事件
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            // This local shadows the field and is compared with this.id below.
            int id = event.getId();
            if (TextUtils.isEmpty(event.getKeyWord())) {// 全部
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            // keyWord is stored whatever the position or id. A fragment that does not reload now
            // still picks up the keyword, and setUserVisibleHint reloads it when it is shown.
            if (position != 0) {// 第一个 fragment 不处理
                if (id == this.id) {// 只刷新 id 相同的页面
                    page = 1;
                    requestMaterialPage(null);
                }
            }
        }
    }


    @Override
    public void showSuccess(String result) {

    }

    /**
     * Errors are toasted, while showSuccess and tokenFailed do nothing.
     */
    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void tokenFailed() {

    }
}
