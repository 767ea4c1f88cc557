/*
 * Shows a paged list of upload material in a pull-to-refresh RecyclerView and shares a chosen
 * entry to WeChat. initData3 registers with EventBus, reads the id argument and loads page 1. The
 * refresh and load-more listeners, the search event and a visibility change with a new keyword all
 * go back through requestMaterialPage. That method keeps page, last_page and isLoader in step: a
 * first page rebuilds the adapter around the server's list, and later pages are appended. An
 * UploadMaterialEvent of type 4 starts a share, with the first image and the text when the entry
 * has images, or with the text alone.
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

public class UploadMaterialFragment5 extends BaseFragment implements BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    private UploadMaterialAdapter uploadMaterialAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backs the adapter; after a non-empty first page it is the list object returned by the
     * server, so appended pages go into that same list.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataBeanList ;
    /**
     * Page number of the current or next request, starting at 1; moved forward by load-more and
     * stepped back when a load-more fails or runs past last_page.
     */
    private int page;
    /**
     * Set once initData3 has run and cleared in onDestroy; setUserVisibleHint reloads only while
     * it is true.
     */
    private boolean isInit;
    /**
     * True while a load-more request is outstanding, so the success handler appends instead of
     * replacing and setUserVisibleHint starts no reload.
     */
    private boolean isLoader;
    /**
     * Last page number reported by the latest response, used by the load-more listener as the
     * upper bound.
     */
    private int last_page;
    /**
     * Taken from the "id" argument, -1 when absent; 0 selects the request without an id, and
     * search events act only when their id matches.
     */
    private int id;
    /**
     * Search term sent with every request, null when the latest search event carried an empty one.
     */
    private String keyWord = null;
    /**
     * Keyword used by the last reload in setUserVisibleHint, compared with keyWord to decide
     * whether a visible fragment must reload.
     */
    private String keyWordTemp = null;
    private LoadMoreWrapper mLoadMoreWrapper;
    private WechatShareManager mShareManager;

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        page = 1 ;
        isInit = true;
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic,container, false);
    }

    /**
     * Pull-to-refresh resets to page 1, which makes requestMaterialPage replace the list;
     * load-more moves page forward and sets isLoader so the response is appended.
     */
    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                requestMaterialPage(layout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is rolled back when over the limit. For example, with last_page 3 a
                // load-more from page 3 leaves page at 3 and only shows the toast.
                page += 1;
                if (page > last_page){
                    page -= 1;
                    // No request is made here, so the footer animation is simply ended after 1000
                    // ms.
                    layout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE,"没有更多数据了");
                }else{
                    isLoader = true;
                    requestMaterialPage(layout);
                }

            }
        });
    }

    /**
     * Unregisters from EventBus to match the registration in initData3, and clears isInit so later
     * visibility changes start no request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    /**
     * Builds one list request for the current page and keyword and handles its result. layout is
     * the refresh layout whose animation to end, or null when the call comes from code; the
     * success branch is chosen by page and isLoader. A loading dialog is shown here and
     * dismissLoading is called first in each callback.
     */
    public void requestMaterialPage(RefreshLayout layout){
        showLoading("加载中...", "请稍候...");
        Flowable<UploadMaterialListBean> observable;
        // With id 0 the request carries only page and keyword; any other id, including the default
        // -1, goes to the overload that takes the id first.
        if (id == 0) {
            observable = RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getUploaMaterialList(page, keyWord);
        }else {
            observable = RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getUploaMaterialList(id, keyWord, page);
        }
        // The shared RxUtil scheduler transform is applied before subscribing; the response goes
        // to the first Consumer and any error to the second.
        observable.compose(RxUtil.<UploadMaterialListBean>rxSchedulerHelper()).
                subscribe(new Consumer<UploadMaterialListBean>() {
                    @Override
                    public void accept(UploadMaterialListBean uploadMaterialListBean) throws Exception {
                        dismissLoading();
                        // Page 1 with no load-more pending is a fresh load that replaces the list;
                        // everything else, such as page 2 after a load-more, is appended.
                        if (page == 1 && !isLoader) {
                            // On a null or empty first page it clears the shown items, updates
                            // last_page and returns early.
                            if(uploadMaterialListBean.getList().getData()==null || uploadMaterialListBean.getList().getData().size() == 0){
                                noDataLayout.setVisibility(View.VISIBLE);
                                dataBeanList.clear();
                                if (uploadMaterialAdapter != null) {
                                    uploadMaterialAdapter.notifyDataSetChanged();
                                }
                                last_page = uploadMaterialListBean.getList().getLast_page();
                                if (layout != null) {
                                    layout.finishRefresh(2000);
                                }
                                return;
                            }else {
                                noDataLayout.setVisibility(View.GONE);
                                dataBeanList.clear();
                                dataBeanList = uploadMaterialListBean.getList().getData();
                                // A new layout manager and adapter are built on each non-empty
                                // first page, and the adapter gets the server's list, so
                                // dataBeanList and the adapter share one list object.
                                layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL, false);
                                uploadMaterialAdapter = new UploadMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);

                                // Type 4 is the same value uploadMaterialEvent checks before
                                // sharing.
                                uploadMaterialAdapter.setType(4);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(uploadMaterialAdapter);
                                if (layout != null) {
                                    layout.finishRefresh(2000);
                                }
                            }

                        }else{
                            // Clearing isLoader here lets the next refresh take the replacing
                            // branch again.
                            isLoader = false;
                            dataBeanList.addAll(uploadMaterialListBean.getList().getData());
                            uploadMaterialAdapter.notifyDataSetChanged();
                            uploadMaterialAdapter.notifyDataSetChanged();
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        // Reached by every non-empty response, so load-more checks against the
                        // newest page count.
                        last_page = uploadMaterialListBean.getList().getLast_page();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Chooses which animation to finish from the current page. A failed
                        // load-more steps the page back, so the next pull asks for the same page.
                        if (page == 1) {
                            if (layout != null) {
                                layout.finishRefresh(2000);
                            }
                        }else{
                            // For example, a failed load of page 3 leaves page at 2.
                            page--;
                            if (layout != null) {
                                layout.finishLoadMore(2000);
                            }
                        }
                        // Cleared on failure too, otherwise the next refresh would be treated as
                        // an append.
                        isLoader = false;
                        // HttpFailResponse turns the throwable into a message, which showError
                        // displays as a toast.
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                UploadMaterialFragment5.this);
                        showError(errorMsg);
                    }
                });
    }
    /**
     * Stores the keyword even when the event is meant for another fragment, so setUserVisibleHint
     * can reload later; it reloads at once only when position is not 0 and the event's id equals
     * this fragment's id. An empty keyword is stored as null, matching the initial value so
     * TextUtils.equals sees no change.
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent friendsCircleListEvent) {
        if (friendsCircleListEvent != null) {
            int position = friendsCircleListEvent.getPosition();
            int id = friendsCircleListEvent.getId();
            if (TextUtils.isEmpty(friendsCircleListEvent.getKeyWord())) {
                keyWord = null;
            }else {
                keyWord = friendsCircleListEvent.getKeyWord();
            }
            if (position != 0 && id == this.id) {
                page = 1;
                requestMaterialPage(null);
            }
        }

    }

    /**
     * On becoming visible after initData3, with no load-more pending, it reloads page 1 only if
     * the keyword changed since the last such reload. For example, keyWordTemp null and keyWord
     * "a" reload and store "a", while two nulls do not reload. When hidden, any refresh or
     * load-more animation still running is ended.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp,keyWord)){
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        }else{
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }

        }
    }

    /**
     * Handles a share request for one entry, acting only on type 4, the type this fragment's
     * adapter is set to. The entry's id is stored in Constants.friend_material_id before the share
     * starts.
     */
    @Subscribe
    public void uploadMaterialEvent(UploadMaterialEvent uploadMaterialEvent){
        if (uploadMaterialEvent != null) {
            int position = uploadMaterialEvent.position;
            int type = uploadMaterialEvent.type;
            if (dataBeanList != null && type == 4) {
                Constants.friend_material_id = uploadMaterialEvent.dataBean.getId();
                UploadMaterialListBean.ListBean.DataBean dataBean =uploadMaterialEvent.dataBean;
                List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgsBeanList = dataBean.getImgs();
                // 素材带图
                if (imgsBeanList.size() >= 1) {
                    // Only the first image's path is passed on; other images of the entry are not
                    // shared.
                    this.shareWXFriends(imgsBeanList.get(0).getPath(),dataBean.getContent());
                }else{
                    this.shareWXFriendsText(dataBean.getContent());
                }
            }
        }
    }

    /**
     * Copies the text to the clipboard on the UI thread and calls dismissLoading, then has Glide
     * load the image as a bitmap; once it is ready the bitmap is saved to the gallery and shared
     * to WeChat along with the saved path.
     */
    private void sendFriendCircle(final String imagePath, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager mClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", text);
                mClipboardManager.setPrimaryClip(mClipData);
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        Glide.with(App.INSTANCE).load(imagePath).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String pathBase = mShareManager.saveImageToGallery(resource);
                WechatShareManager.ShareContentPictureWithText shareContentText = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                mShareManager.shareByWebchat(shareContentText, 1, pathBase);
            }
        });
    }

    /**
     * Stops with a toast when WeChat is missing or unsupported; otherwise asks for storage write
     * permission, needed to save the image in sendFriendCircle, and shares only once it is
     * granted. A denial shows a toast and shares nothing.
     */
    public void shareWXFriends(final String imagePath, final String content){
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        //申请存储写入权限
        PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        sendFriendCircle(imagePath,content);
                    }
                    @Override
                    public void onPermissionDenied(final String[] deniedPermissions) {
                        Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Shares the text alone, passing an empty path since no image is saved.
     */
    public void shareWXFriendsText(final  String content){
        if (!Util.isWXAppInstalledAndSupported(activity)){
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        }else {
            WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(content);
            mShareManager.shareByWebchat(shareContentText,1,"");
        }
    }

    /**
     * Errors from the list request arrive here and are shown as a toast.
     */
    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE,error);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

}
