/*
 * Shows one category's paged material list in a pull-to-refresh RecyclerView, and shares or
 * downloads an item when an event bus message asks for it. requestMaterialPage fetches the page
 * held in page for the category id and the current keyword. A first page that is not a load-more
 * rebuilds the list and adapter; later pages append to the shared dataBeanList. The refresh and
 * load-more listeners, the search event and becoming visible each reset or advance page before
 * calling it, and last_page from each response bounds load-more.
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

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsCircleGrowthFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_growth)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;
    /**
     * Current 1-based page. It is set to 1 for a fresh load, raised by load-more, and lowered
     * again when it goes past last_page or when a later page fails.
     */
    private int page;
    /**
     * Last page number from the most recent successful response. It stays 0 until one arrives, so
     * a load-more before then steps page from 1 to 2, finds 2 > 0 and stops.
     */
    private int last_page;
    /**
     * Set once initData3 has run and cleared in onDestroy. setUserVisibleHint reloads only while
     * it is true, so visibility changes before setup start no request.
     */
    private boolean isInit;
    /**
     * True while a load-more request is outstanding. It blocks the visibility reload, and both
     * response handlers clear it.
     */
    private boolean isLoader;
    /**
     * Category id read from the fragment arguments, or -1 if absent. It is sent with every request
     * and matched against search events.
     */
    private int id;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Search keyword sent with each request; it is null when the last search event carried an
     * empty keyword.
     */
    private String keyWord = null;
    /**
     * Keyword used by the last visibility-triggered reload; becoming visible reloads only when
     * keyWord differs from it.
     */
    private String keyWordTemp = null;
    private WechatShareManager mShareManager;

    /**
     * Copies the text to the clipboard on the UI thread. Separately, it loads the image at path as
     * a bitmap and shares it once saved. The two parts are not ordered against each other, and
     * only the clipboard step dismisses the loading indicator.
     */
    private void sendFriendCircle(String path, final String content) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", content);
                //将ClipData内容放到系统剪贴板里。
                clipboardManager.setPrimaryClip(clipData);
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });

        // The bitmap arrives later in onResourceReady, so saving to the gallery and sharing happen
        // after this method has returned.
        Glide.with(App.INSTANCE).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String pathPicture = mShareManager.saveImageToGallery(resource);
                WechatShareManager.ShareContentPictureWithText shareContentPictureWithText = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                mShareManager.shareByWebchat(shareContentPictureWithText, 1, pathPicture);
            }
        });

    }

    /**
     * Issues the first page request before the header, footer and share manager are set up. The
     * list itself is built only in the request's success handler.
     */
    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        Bundle arguments = getArguments();
        // Arguments must be present here; -1 marks a missing id.
        id = arguments.getInt("id", -1);
        dataBeanList = new ArrayList<>();
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    /**
     * Acts only on type 2 events whose item is in this fragment's list (by equals), so events
     * meant for other lists are ignored. It records the item id in Constants, then shares the
     * first image with the text, or the text alone when there are no images. With 3 images, a
     * toast appears and only the first image is shared.
     */
    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent aKeyForwardEvent) {
        if (aKeyForwardEvent != null) {
            int position = aKeyForwardEvent.position;
            int type = aKeyForwardEvent.type;
            if (dataBeanList != null && type == 2 && dataBeanList.contains(aKeyForwardEvent.dataBean)) {
                Constants.friend_material_id = aKeyForwardEvent.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean dataBean = aKeyForwardEvent.dataBean;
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
        View inflate = inflater.inflate(R.layout.fragment_friend_circle_growth, container, false);
        return inflate;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Pull-to-refresh resets page to 1 and passes the layout so that the refresh animation is
        // finished when the response arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestMaterialPage(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the bound check. With last_page 3 and page 3, page
                // becomes 4, which is past the end, so nothing is requested and page goes back to
                // 3.
                page++;
                if (page > last_page) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                    return;
                }
                // Set before the request is made; the success or error handler clears it.
                isLoader = true;
                requestMaterialPage(refreshlayout);
            }
        });
    }

    /**
     * For type 2 events, it downloads an item's images, passed through Util.getAliThumbnail, with
     * its text once write-storage permission is granted. isFastClick drops a grant that follows
     * another one too quickly.
     */
    @Subscribe
    public void dowmImgEvent(final DownImgEvent downImgEvent) {
        if (downImgEvent != null) {
            int type = downImgEvent.type;
            if (dataBeanList != null && type == 2) {
                PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        if (!Util.isFastClick()) {
                            Constants.friend_material_id = downImgEvent.dataBean.getId();
                            FriendCircleMaterBean.ListBean.DataBean dataBean = downImgEvent.dataBean;
                            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = Util.getAliThumbnail(dataBean.getImgs());
                            String content = dataBean.getContent();
                            SystemShareUtils.downImage(activity, imgs, content);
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

    /**
     * Unregistering stops events reaching the destroyed fragment, and clearing isInit stops
     * visibility changes from reloading.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    /**
     * 请求素材列表；layout 为 null 时不结束刷新或加载更多
     */
    public void requestMaterialPage(final RefreshLayout layout) {
        // Every call shows the loading dialog, and both the success and the error handler dismiss
        // it.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .friendsPromoteOther(id, page, keyWord)
                .compose(RxUtil.<FriendCircleMaterBean>rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean friendCircleMaterBean) throws Exception {
                        dismissLoading();
                        // A first page that is not a load-more replaces everything: a new layout
                        // manager and adapter are built around the response list. For example,
                        // after a search sets page to 1, ten items from earlier pages give way to
                        // the new results.
                        if (page == 1 && !isLoader) {
                            // The empty view appears for a null or empty list.
                            if (friendCircleMaterBean.getList().getData() == null || friendCircleMaterBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // A null list is replaced by an empty one so that later load-more
                            // appends have a list to add to.
                            dataBeanList = friendCircleMaterBean.getList().getData() != null
                                    ? friendCircleMaterBean.getList().getData() : new ArrayList<FriendCircleMaterBean.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                            friendCircleMaterialAdapter.setType(2);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(friendCircleMaterialAdapter);
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            // Appending keeps earlier pages in place. The adapter notified here is
                            // the one built by a first-page load, so a first page must have
                            // succeeded before this branch runs.
                            isLoader = false;
                            dataBeanList.addAll(friendCircleMaterBean.getList().getData());
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        // Updated after either branch; it bounds the next load-more.
                        last_page = friendCircleMaterBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // If page 1 fails, only the refresh animation is finished. If a later page
                        // fails, page steps back so the next load-more asks for the same page
                        // again: when page 3 fails, page becomes 2, and the next load-more
                        // requests 3.
                        if (page == 1) {
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        isLoader = false;
                        // The message built by HttpFailResponse is shown as a toast through
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(), FriendsCircleGrowthFragment.this));
                    }
                });
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent searchFriendsCircleListEvent) {
        // Every event updates the keyword, but only a non-zero position with a matching category
        // id reloads right away. Other fragments keep the new keyword and reload it in
        // setUserVisibleHint when next shown.
        if (searchFriendsCircleListEvent != null) {
            int position = searchFriendsCircleListEvent.getPosition();
            int id = searchFriendsCircleListEvent.getId();
            String keyWord = searchFriendsCircleListEvent.getKeyWord();
            if (TextUtils.isEmpty(keyWord)) {
                this.keyWord = null;
            } else {
                this.keyWord = searchFriendsCircleListEvent.getKeyWord();
            }
            // The local id shadows the field, so this.id is the fragment's own category.
            if (position != 0 && id == this.id) {
                page = 1;
                requestMaterialPage(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When shown, it reloads page 1 only if the keyword has changed and no load-more is
        // running. For example, with keyWordTemp null and keyWord "a", it reloads and stores "a";
        // showing it again with "a" does nothing.
        if (isVisibleToUser) {
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp, this.keyWord)) {
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = this.keyWord;
                }
            }
        } else {
            // When hidden, it stops any running refresh or load-more animation. The null check
            // covers calls made before the views are injected or after they are reset.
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
     * Left empty: this view ignores both success messages and token failures.
     */
    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }


    /**
     * The share app must be installed, and write-storage permission is requested because
     * sendFriendCircle saves the image to the gallery before sharing.
     */
    public void shareWXFriends(final String path, final String content) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(path, content);
                }
            });
        }
    }

    /**
     * Shares text with no permission request because nothing is written to storage; it passes an
     * empty path since there is no image.
     */
    public void shareWXFriendsText(final String content) {

        if (!Util.isWXAppInstalledAndSupported(activity)) {

            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();

        } else {

            WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(content);

            mShareManager.shareByWebchat(shareContentText, 1, "");

        }
    }
}
