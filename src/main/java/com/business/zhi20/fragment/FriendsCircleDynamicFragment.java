/*
 * Shows a paged, searchable list of circle material for the category id in the fragment arguments,
 * with pull-to-refresh and load-more. page, last_page, isLoader and keyWord are shared between the
 * refresh listeners, requestMaterialPage and its callbacks, and decide whether a response replaces
 * or appends to the list. EventBus events of type 4 share an item to WeChat or download its
 * images, while search events update the keyword and may reload. initData3 must run before the
 * listeners and visibility hook can do anything, and onDestroy unregisters and drops pending
 * requests.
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 朋友圈--动态
 */
public class FriendsCircleDynamicFragment extends BaseFragment implements BaseView {
    /**
     * These three fields are filled by FriendsCircleDynamicFragment$$ViewInjector.inject and
     * nulled by its reset.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * isLoader is set while a load-more request is pending: setUserVisibleHint skips reloading
     * then, and the response callbacks clear it. isInit is true from initData3 until onDestroy, so
     * visibility changes before setup do not request.
     */
    private boolean isLoader, isInit;
    private LinearLayoutManager layoutManager;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * last_page comes from the latest successful response and is 0 before one. id is the category
     * read from the arguments, -1 if the key is absent, and is matched against search events. page
     * is 1-based.
     */
    private int last_page, id, page;
    /**
     * Handed to the adapter, so appending to it and notifying updates the list. A page-1 response
     * replaces it.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private String keyWord = null;
    /**
     * keyWord is sent with every request. keyWordTemp holds the keyword last loaded by
     * setUserVisibleHint, so a keyword changed while hidden triggers a reload when the fragment is
     * shown.
     */
    private String keyWordTemp = null;
    private WechatShareManager mShareManager; //微信分享管理类
    /**
     * Holds every request subscription so onDestroy can dispose them all at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber is registered twice, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // getArguments must not be null here, or reading id fails.
        Bundle bundle = getArguments();
        id = bundle.getInt("id", -1);
        dataBeanList = new ArrayList<>();
        // Passes null because no refresh widget is waiting to be finished on the first load.
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    /*****************************************************朋友圈键转发|分享事件*******************************************************/
    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent aKeyForwardEvent) {
        if (aKeyForwardEvent != null) {
            final int position = aKeyForwardEvent.position;
            final int type = aKeyForwardEvent.type;
            if (dataBeanList != null && type == 4) {
                Constants.friend_material_id = aKeyForwardEvent.dataBean.getId();
                final FriendCircleMaterBean.ListBean.DataBean dataBean = aKeyForwardEvent.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                if (imgs.size() >= 1) {
                    if (imgs.size() > 1) {
                        Util.showTextToast(getContext(), "不支持多张图片分享！");
                    }
                    shareWXFriends(imgs.get(0).getPath(), dataBean.getContent());
                } else {
                    shareWXFriendsText(dataBean.getContent());
                }
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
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
                // The page is advanced before the check. For example, with last_page 3 and page 3,
                // page becomes 4, no request is made and page goes back to 3. Before any response,
                // last_page is 0, so load-more always stops.
                page++;
                if (page > last_page) {
                    page--;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // The response would take the append branch anyway since page is at least 2.
                    // The flag mainly keeps setUserVisibleHint from starting a page-1 reload
                    // mid-load.
                    isLoader = true;
                    requestMaterialPage(refreshLayout);
                }
            }
        });
    }

    //图片下载
    @Subscribe
    public void dowmImgEvent(final DownImgEvent downImgEvent) {
        if (downImgEvent != null) {
            final int type = downImgEvent.type;
            if (dataBeanList != null && type == 4) {
                PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (!Util.isFastClick()) {
                            Constants.friend_material_id = downImgEvent.dataBean.getId();
                            final FriendCircleMaterBean.ListBean.DataBean dataBean = downImgEvent.dataBean;
                            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> aliThumBnails = Util.getAliThumbnail(imgs);
                            String content = dataBean.getContent();
                            SystemShareUtils.downImage(activity, aliThumBnails, content);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(getContext(), "脂20创客需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDisposables.clear();
        this.isInit = false;
    }

    //服务器请求--获取朋友圈素材列表
    public void requestMaterialPage(final RefreshLayout refreshLayout) {
        showLoading("加载中...", "请稍候...");
        mDisposables.add(RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).friendsPromoteOther(id, page, keyWord).compose(RxUtil.<FriendCircleMaterBean>rxSchedulerHelper()).subscribe(new Consumer<FriendCircleMaterBean>() {
            @Override
            public void accept(FriendCircleMaterBean examineBean) throws Exception {
                dismissLoading();
                // A refresh or a reload gives page 1 with isLoader false, so the list, layout
                // manager and adapter are rebuilt. A load-more of page 2 appends instead.
                if (page == 1 && !isLoader) {
                    // The empty view shows for a null or empty list.
                    if (examineBean.getList().getData() == null || examineBean.getList().getData().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    // A null data list becomes an empty list, so later appends have a list to add
                    // to.
                    dataBeanList = examineBean.getList().getData() != null
                            ? examineBean.getList().getData() : new ArrayList<FriendCircleMaterBean.ListBean.DataBean>();
                    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    // The adapter is given type 4, which is the type the share and download events
                    // are filtered on.
                    friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                    friendCircleMaterialAdapter.setType(4);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(friendCircleMaterialAdapter);
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(2000);
                } else {
                    isLoader = false;
                    dataBeanList.addAll(examineBean.getList().getData());
                    friendCircleMaterialAdapter.notifyDataSetChanged();
                    friendCircleMaterialAdapter.notifyDataSetChanged();
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(2000);
                }
                // The next onLoadMore compares the advanced page against this value.
                last_page = examineBean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure of a page above 1, page is decremented to undo onLoadMore's
                // increment, so the next load-more asks for the same page again. For example, a
                // failed page 3 returns page to 2. The message is built by HttpFailResponse and
                // shown as a toast via showError.
                dismissLoading();
                if (page == 1) {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(2000);
                } else {
                    page--;
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(2000);
                }
                isLoader = false;
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendsCircleDynamicFragment.this));
            }
        }));
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition(), id = event.getId();
            if (!TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = event.getKeyWord();
            } else {
                keyWord = null;
            }
            if (position == 0) return;
            if (id == (this.id)) {
                page = 1;
                requestMaterialPage(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // Can be null if the hint arrives before the views are injected.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * Token failures and success messages are not acted on by this fragment.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Storage permission is requested because sendFriendCircle saves the image to the gallery
     * before sharing.
     */
    public void shareWXFriends(final String url, final String content) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(url, content);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "脂20创客需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Copies the content to the clipboard on the UI thread and dismisses the loading dialog. Glide
     * then loads the url as a bitmap through the application context. When it is ready, the bitmap
     * is saved to the gallery and shared as a picture, with the saved path and 1 passed as in
     * shareWXFriendsText.
     */
    private void sendFriendCircle(final String url, final String content) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        Glide.with(App.INSTANCE)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        String imagePath = mShareManager.saveImageToGallery(resource);
                        WechatShareManager.ShareContentPictureWithText shareContentPictureWithText = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                        mShareManager.shareByWebchat(shareContentPictureWithText, 1, imagePath);
                    }
                });
    }

    /**
     * Nothing is saved here, so no permission is requested and an empty path is passed.
     */
    public void shareWXFriendsText(String content) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(content);
            mShareManager.shareByWebchat(shareContentText, 1, "");
        }
    }
}
