/*
 * Shows one category of friend-circle material as a paged list with pull-to-refresh and load-more,
 * and sends single items to WeChat or saves them to the device. initData3 reads the category id,
 * registers with EventBus and fetches page 1. Refresh, load-more, matching search events and
 * becoming visible with a changed keyword all call requestMaterialPage, which shares the page,
 * isLoader and last_page fields with those callers. Its success handler rebuilds the adapter for a
 * fresh page 1 and appends otherwise, and its failure handler rolls the page back. onDestroy
 * unregisters, clears pending requests and resets isInit.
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

public class FriendsCircleKnowledgeFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.fragment_rlv_knowledge)
    RecyclerView recyclerView;

    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    /**
     * Category id from the arguments, -1 when absent. It is sent with every request and compared
     * with the id in search events.
     */
    private int id;
    private LinearLayoutManager layoutManager;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * One-based page of the latest request. Load-more increments it before requesting, and a
     * failed later page decrements it again.
     */
    private int page;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;
    /**
     * Last page reported by the most recent successful response. Before any response it is 0, so a
     * load-more then rolls page from 2 back to 1 and sends nothing.
     */
    private int last_page;
    private String keyWord = null;
    /**
     * Set by load-more and cleared by both response handlers. While it is set, the success handler
     * takes the append path and setUserVisibleHint does not reload.
     */
    private boolean isLoader;
    /**
     * Set in initData3 and cleared in onDestroy. setUserVisibleHint can run before the views and
     * data exist, so it only reloads while this is true.
     */
    private boolean isInit;
    /**
     * Keyword used by the last reload that setUserVisibleHint started. Comparing it with keyWord
     * avoids a refetch when the search term has not changed.
     */
    private String keyWordTemp = null;

    private WechatShareManager mShareManager;

    /**
     * Holds every request subscription so onDestroy can drop the ones still pending.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_knowledge, container, false);
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 and passes the layout so the header can be
                // closed when the response arrives.
                page = 1;
                requestMaterialPage(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the check. Past `last_page` no request is sent, the
                // page goes back, and the footer closes after 1000 ms.
                page++;
                if (page > last_page) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    isLoader = true;
                    requestMaterialPage(refreshlayout);
                }
            }
        });
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // The fragment must be created with an arguments bundle. A bundle without "id" gives -1.
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();
        // The first load passes no layout, so neither header nor footer is told to finish.
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Subscribe
    public void dowmImgEvent(final DownImgEvent event) {
        if (event != null) {
            final int type = event.type;
            // Only events with type 3 are handled, the same type this fragment sets on its
            // adapter, so events meant for other lists are ignored.
            if (dataBeanList != null && type == 3) {
                PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionGranted() {
                        // Fast repeated taps return here after permission is granted, so the image
                        // download does not start twice.
                        if (Util.isFastClick()) {
                            return;
                        }
                        Constants.friend_material_id = event.dataBean.getId();
                        FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                        // Unlike the forward path, the download path passes the images through
                        // Util.getAliThumbnail before handing them to downImage with the text.
                        List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgsBeans = Util.getAliThumbnail(dataBean.getImgs());
                        String text = dataBean.getContent();
                        SystemShareUtils.downImage(activity, imgsBeans, text);
                    }
                });
            }
        }
    }

    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event) {
        if (event != null) {
            int position = event.position;
            final int type = event.type;
            if (dataBeanList != null && type == 3) {
                Constants.friend_material_id = event.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgsBeans = dataBean.getImgs();
                // With no images only the text is shared. With one or more, only the first image's
                // path is shared, and a toast is shown when further images are left out.
                if (imgsBeans.size() < 1) {
                    shareWXFriendsText(dataBean.getContent());
                } else {
                    if (imgsBeans.size() > 1) {
                        Util.showTextToast(getContext(), "不支持多张图片分享！");
                    }
                    shareWXFriends(imgsBeans.get(0).getPath(), dataBean.getContent());
                }
            }
        }
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int ids = event.getId();
            // Null and empty keywords are both stored as null, so TextUtils.equals in
            // setUserVisibleHint treats them as the same as the initial null keyWordTemp.
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            // The keyword is kept even when position is 0 or the id is another category's. Only a
            // matching id reloads now; otherwise the change is picked up when this page becomes
            // visible.
            if (position == 0) {
                return;
            } else if (ids == id) {
                page = 1;
                requestMaterialPage(null);
            }
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A reload happens only after initData3, with no load-more in flight, and when keyWord
        // differs from keyWordTemp. For example, a search for a term while this page was hidden
        // triggers one page-1 fetch on showing, and showing it again does not.
        if (isVisibleToUser) {
            if (isInit) {
                if (!isLoader) {
                    if (!TextUtils.equals(keyWordTemp, keyWord)) {
                        page = 1;
                        requestMaterialPage(null);
                        keyWordTemp = keyWord;
                    }
                }
            }
        } else {
            // Hiding the page closes any running header or footer animation. The null check covers
            // calls made before the views are bound.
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

    @Override
    public void tokenFailed() {

    }

    public void requestMaterialPage(final RefreshLayout refreshLayout) {
        // Every request shows the loading indicator, and both handlers dismiss it.
        showLoading("加载中...", "请稍候...");
        disposables.add(RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).friendsPromoteOther(id, page, keyWord).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<FriendCircleMaterBean>() {
            @Override
            public void accept(FriendCircleMaterBean friendCircleMaterBean) {
                dismissLoading();
                // The first page of a refresh or search replaces the list and rebuilds the
                // adapter. Any other response is appended. A null data list shows the empty view.
                if (page == 1 && !isLoader) {
                    if (friendCircleMaterBean.getList().getData() == null || friendCircleMaterBean.getList().getData().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    // A null data list is replaced by an empty list so the adapter and later
                    // appends always have a list to work on.
                    dataBeanList = friendCircleMaterBean.getList().getData() != null
                            ? friendCircleMaterBean.getList().getData() : new ArrayList<FriendCircleMaterBean.ListBean.DataBean>();
                    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    // The adapter is built over dataBeanList itself, so later appends into that
                    // same list appear after notifyDataSetChanged without a new adapter.
                    friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                    friendCircleMaterialAdapter.setType(3);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(friendCircleMaterialAdapter);
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(2000);
                } else {
                    isLoader = false;
                    // Appends into the list the current adapter was built with, so only a
                    // data-change notification is needed.
                    dataBeanList.addAll(friendCircleMaterBean.getList().getData());
                    friendCircleMaterialAdapter.notifyDataSetChanged();
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(2000);
                }
                // Updated after both paths, so the next load-more checks against the newest page
                // count.
                last_page = friendCircleMaterBean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                // A failed page 1 only closes the header. A failed later page undoes the increment
                // from onLoadMore, for example page 3 fails and becomes 2, so the next load-more
                // asks for page 3 again.
                if (page == 1) {
                    if (refreshLayout != null)
                        refreshLayout.finishRefresh(2000);

                } else {
                    page--;
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(2000);
                }
                isLoader = false;
                // The failure is turned into a message with this fragment passed as the view, and
                // the message is shown as a toast through showError.
                String msg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendsCircleKnowledgeFragment.this);
                showError(msg);
            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing drops pending subscriptions, so responses that arrive after destruction are not
        // handled.
        disposables.clear();
        // Stops setUserVisibleHint from reloading after the fragment is destroyed.
        isInit = false;
    }

    public void shareWXFriendsText(String text) {
        // Both share paths stop here with a toast when WeChat is not installed or not supported.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(text);
        mShareManager.shareByWebchat(shareContentText, 1, "");
    }

    public void shareWXFriends(final String url, final String text) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // The image is fetched and saved only after storage permission is granted. A
                // denial shows a toast and shares nothing.
                sendFriendCircle(url, text);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void sendFriendCircle(final String url, final String text) {
        // The text goes to the clipboard because the picture content built below is made from the
        // bitmap alone and carries no text.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", text));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        // Glide loads the bitmap asynchronously. When it is ready, the bitmap is saved to the
        // gallery, and the saved path is passed with the picture content to shareByWebchat.
        Glide.with(App.INSTANCE).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                String bitmapPath = mShareManager.saveImageToGallery(bitmap);
                WechatShareManager.ShareContentPictureWithText shareContent = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(bitmap);
                mShareManager.shareByWebchat(shareContent, 1, bitmapPath);
            }
        });
    }
}
