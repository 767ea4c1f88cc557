/*
 * Shows a paged, pull-to-refresh list of share materials and shares a chosen item to WeChat.
 * initData3 registers with EventBus, reads the "id" argument and loads page 1. The refresh and
 * load-more listeners move page and call requestMaterialPage, whose success handler replaces the
 * list and rebuilds the adapter for a first page, appends for later pages, and records last_page.
 * An UploadMaterialEvent of type 5 starts a share: with an image, the text is copied to the
 * clipboard and the first image is downloaded, saved and shared; without one, only the text is
 * shared. Search events and becoming visible change the keyword and reload from page 1.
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
import com.business.zhi20.adapter.UploadMaterialAdapter;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.UploadMaterialListBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.SearchFriendsCircleListEvent;
import com.business.zhi20.eventbus.UploadMaterialEvent;
import com.business.zhi20.httplib.RetrofitManagerTest;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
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

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialFragment6 extends BaseFragment implements BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Replaced by a new manager each time a non-empty first page arrives.
     */
    private LinearLayoutManager layoutManager;

    /**
     * On a non-empty first page this becomes the response's own list, which the new adapter also
     * holds, so later appends show up in the adapter.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataBeanList; //首页上传素材列表

    /**
     * Taken from each successful response; load-more refuses to go past it.
     */
    private int last_page;  //总页数
    /**
     * One-based; every full reload sets it back to 1 before requesting.
     */
    private int page;   // 页数
    /**
     * Defaults to -1 when the argument is missing; 0 picks the request without an id, and search
     * events are matched against it.
     */
    private int id;     //选择素材的id
    private UploadMaterialAdapter uploadMaterialAdapter;
    /**
     * True from initData3 until onDestroy; setUserVisibleHint reloads only while it is true.
     */
    private boolean isInit; // 是否初始化
    /**
     * Lets the success handler tell an append from a first-page replace; setUserVisibleHint skips
     * reloading while it is set.
     */
    private boolean isLoader; // 是否加载更多
    private WechatShareManager mShareManager;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Sent with both request variants; an empty search text is stored as null.
     */
    private String keyWord = null; //搜索关键词
    /**
     * Keyword of the last reload triggered by visibility; a reload happens only when keyWord
     * differs from it.
     */
    private String keyWordTemp = null; //保存上次的关键词
    /**
     * 分享文字接口
     */
    public void shareWXFriendsText(String text) {
        // Without an installed, supported WeChat only a toast appears.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(text);
            // Passes the same 1 as the picture share, with an empty path because no image file
            // exists.
            mShareManager.shareByWebchat(shareContentText, 1, "");
        }
    }

    /**
     * 分享图文接口
     *
     * @param imagePath 图片路径
     * @param text      文字
     */
    public void shareWXFriends(final String imagePath, final String text) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            // sendFriendCircle runs only once write-storage permission is granted, since it saves
            // the downloaded image to the gallery; denial only shows a toast.
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(imagePath, text);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 分享图文
     */

    private void sendFriendCircle(String imagePath, final String text) {
        // Clipboard copy and dismissing the loading dialog run on the UI thread, while the picture
        // share waits for Glide to deliver the bitmap.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        // Only the success callback is overridden: the bitmap is saved to the gallery and the
        // returned path goes with the picture content to shareByWebchat.
        Glide.with(App.INSTANCE).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String path = mShareManager.saveImageToGallery(resource);
                WechatShareManager.ShareContentPictureWithText mImageObj = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                mShareManager.shareByWebchat(mImageObj, 1, path);
            }
        });
    }


    @Override
    protected void initData3(View view, Bundle bundle) {
        // The guard avoids a second registration when initData3 runs again, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // Arguments must be set; a missing "id" key gives -1, which takes the request path that
        // sends an id.
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();
        // The request is started before the header, footer and share manager are set up; results
        // arrive through the scheduled callback.
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext());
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, which makes the success handler replace
                // the list.
                page = 1;
                requestMaterialPage(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Page is raised before the check. With last_page 3 and page 3, page becomes 4,
                // "no more" is shown and page goes back to 3.
                page++;
                if (page > last_page) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // Marks the request as an append so its result is added rather than replacing
                    // the list.
                    isLoader = true;
                    requestMaterialPage(refreshlayout);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isInit stops setUserVisibleHint from reloading after destruction.
        EventBus.getDefault().unregister(this);
        isInit = false;
    }


    /**
     * 分享好友素材首页获取数据
     */
    public void requestMaterialPage(final RefreshLayout refresh) {
        // The loading dialog is dismissed in both the success and the error handler.
        showLoading("加载中...", "请稍候...");

        Flowable<UploadMaterialListBean> observale;
        // Only id 0 uses the variant without an id; the two variants take their arguments in
        // different orders, (page, keyWord) and (id, keyWord, page).
        if (id == 0) {
            observale = RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                    .getUploaMaterialList(page, keyWord);
        } else {
            observale = RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                    .getUploaMaterialList(id, keyWord, page);
        }
        observale.compose(RxUtil.<UploadMaterialListBean>rxSchedulerHelper())
                .subscribe(new Consumer<UploadMaterialListBean>() {
                    @Override
                    public void accept(UploadMaterialListBean uploadMaterialListBean) {
                        dismissLoading();
                        // A first page that is not a load-more replaces the list; anything else
                        // appends. For example, a load-more from page 1 sends page 2 with isLoader
                        // true, so its result is appended.
                        if (page == 1 && !isLoader) {
                            // A null or empty first page shows the no-data view, empties the list,
                            // finishes the refresh indicator and returns early.
                            if (uploadMaterialListBean.getList().getData() == null || uploadMaterialListBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                dataBeanList.clear();
                                if (uploadMaterialAdapter != null) {
                                    uploadMaterialAdapter.notifyDataSetChanged();
                                }
                                // last_page is stored here because the early return skips the
                                // assignment at the end.
                                last_page = uploadMaterialListBean.getList().getLast_page();
                                if (refresh != null) {
                                    refresh.finishRefresh(2000);
                                }
                                return;
                            }
                            noDataLayout.setVisibility(View.GONE);
                            // The old list is emptied and then swapped for the response's list,
                            // which the adapter created next holds.
                            dataBeanList.clear();
                            dataBeanList = uploadMaterialListBean.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            uploadMaterialAdapter = new UploadMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                            // Type 5 is the type that uploadMaterialEvent reacts to.
                            uploadMaterialAdapter.setType(5);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(uploadMaterialAdapter);
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            // Clearing the flag lets the next first-page response replace the list
                            // again.
                            isLoader = false;
                            // Appending relies on an adapter built by an earlier first page and on
                            // a non-null data list.
                            dataBeanList.addAll(uploadMaterialListBean.getList().getData());
                            uploadMaterialAdapter.notifyDataSetChanged();
                            uploadMaterialAdapter.notifyDataSetChanged();
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        last_page = uploadMaterialListBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A failed first page only closes the refresh indicator. A failed later
                        // page steps page back, so the next load-more asks for the same page
                        // again: failing on 3 leaves page at 2, and the next load-more requests 3.
                        if (page == 1) {
                            if (refresh != null) {
                                refresh.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refresh != null) {
                                refresh.finishLoadMore(2000);
                            }
                        }
                        isLoader = false;
                        // The failure text comes from HttpFailResponse and is shown as a toast by
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),UploadMaterialFragment6.this));
                    }
                });
    }


    @Subscribe
    public void uploadMaterialEvent(UploadMaterialEvent event) {
        if (event != null) {
            int position = event.position;
            int type = event.type;
            // Only type 5 events are handled, which matches the adapter type set on a first page.
            if (dataBeanList != null && type == 5) {
                // The chosen item's id is stored in the static Constants.friend_material_id before
                // sharing.
                Constants.friend_material_id = event.dataBean.getId(); //点击分享之后设置的值
                UploadMaterialListBean.ListBean.DataBean dataBean = event.dataBean;
                List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                // Only the first image is shared, with the content as its text; imgs must not be
                // null.
                if (imgs.size() >= 1) {
                    shareWXFriends(imgs.get(0).getPath(), dataBean.getContent());
                } else {
                    shareWXFriendsText(dataBean.getContent());
                }
            }
        }
    }


    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int id = event.getId();
            // The keyword is updated on every event, even one meant for another id, so other
            // instances pick it up the next time they become visible.
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            // A reload happens only for a non-zero position whose id equals this fragment's id.
            // keyWordTemp is not updated here, so becoming visible later reloads again while it
            // still differs from keyWord.
            if (position != 0 && id == this.id) {
                page = 1;
                requestMaterialPage(null);
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // No reload before initData3 or while a load-more is pending. Page is reset only when
            // the keyword changed and a request is sent.
            if (isInit && !isLoader) {
                // For example, keyWordTemp null and keyWord "abc" triggers a reload and then
                // stores "abc"; two nulls compare equal, so no reload happens.
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // When the fragment is hidden, any running refresh or load-more animation is ended;
            // the null check covers calls made before the views are injected.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors appear as a toast on the application context.
        Util.showTextToast(App.INSTANCE,errorMsg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
