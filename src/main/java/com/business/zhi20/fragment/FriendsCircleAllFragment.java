/*
 * Shows a paged, searchable list of friend-circle material and lets the user share or save an
 * entry. initData3 registers with EventBus and loads page 1. After that, pull-to-refresh,
 * load-more, search events and becoming visible each set page and call requestMaterialPage. Its
 * success callback either rebuilds the adapter for a first page or appends to dataList. The fields
 * page, last_page, isLoader and keyWord are shared by all these paths, so a load-more relies on
 * last_page from an earlier response. Forward and download events arrive through EventBus and pass
 * through a storage permission request before reaching WeChat sharing or SystemShareUtils.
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

public class FriendsCircleAllFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.fragment_rlv_all)
    RecyclerView recyclerView;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    List<FriendCircleMaterBean.ListBean.DataBean> dataList;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private WechatShareManager mShareManager;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    /**
     * page is the 1-based page being requested or last loaded; last_page is copied from each
     * successful response and caps load-more.
     */
    private int page;
    private int last_page;
    /**
     * isInit is set in initData3 and cleared in onDestroy, gating visibility reloads. isLoader
     * marks a load-more in flight so the success callback appends, and it also blocks a visibility
     * reload meanwhile.
     */
    private boolean isInit;
    private boolean isLoader;
    /**
     * keyWord is the search term sent with each request, with null meaning no filter. keyWordTemp
     * is the term last loaded by a visibility change. Both start null, so the first time the
     * fragment becomes visible it does not repeat the load initData3 already made.
     */
    private String keyWord = null;
    private String keyWordTemp = null;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_all, container, false);
    }

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so a repeated initData3 on this
        // instance must skip registration.
        if (!EventBus.getDefault().isRegistered(this)) {//加此判断
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // dataList exists before any response so the event handlers' null check passes; a
        // first-page success replaces it.
        dataList = new ArrayList<>();
        // No refresh gesture is running yet, so there is nothing to finish and null is passed.
        requestMaterialPage(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle( SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));//设置 Footer 为 球脉冲 样式
        mShareManager = WechatShareManager.getInstance(getContext());

    }

    /**
     * Only type 0 is acted on. The item id is stored in Constants.friend_material_id, then the
     * first image is shared with the text, or the text alone when there are no images. With three
     * images, a toast warns and only imgs.get(0) is shared.
     */
    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event) {
        if (event != null) {
            int position = event.position;
            int type = event.type;
            if (dataList == null){
                return;
            }
            if (type ==( 0)) {
                Constants.friend_material_id = event.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                if (imgs.size() >= 1){
                    if (imgs.size() >1){
                        Util.showTextToast(getContext(),"不支持多张图片分享！");
                    }
                    shareWXFriends(imgs.get(0).getPath(),dataBean.getContent());
                }else{
                    shareWXFriendsText(dataBean.getContent());
                }
            }
        }
    }

    /**
     * The text goes to the clipboard on the UI thread while Glide loads the image asynchronously.
     * The clipboard toast and dismissLoading therefore run whether or not the image ever arrives.
     */
    private void sendFriendCircle(final String imageUrl, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", text);
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });

        Glide.with(App.INSTANCE)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is saved to the gallery first, and the returned path is
                        // passed with the picture content to shareByWebchat.
                        String path = mShareManager.saveImageToGallery(resource);
                        WechatShareManager.ShareContentPictureWithText shareContentPictureWithText = (WechatShareManager.ShareContentPictureWithText)mShareManager.getShareContentPictureWithText(resource);
                        mShareManager.shareByWebchat(shareContentPictureWithText, 1, path);
                    }
                });
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Refresh restarts at page 1, so the success callback takes its replace path and finishes
        // the refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                page = 1;
                requestMaterialPage(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // page is raised before the check and lowered again when there is no more. With
                // last_page 3, a load-more from page 3 shows "no more" and leaves page at 3.
                page++;
                if (page > last_page) {
                    page--;
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // isLoader tells the success callback to append. It is cleared in either
                    // callback once the request ends.
                    isLoader = true;
                    requestMaterialPage(refreshlayout);
                }
            }
        });
    }

    /**
     * Only type 0 is handled. After WRITE_EXTERNAL_STORAGE is granted, the list returned by
     * Util.getAliThumbnail and the entry's content are handed to SystemShareUtils.downImage.
     */
    @Subscribe
    public void dowmImgEvent(final DownImgEvent event) {
        if (event != null) {
            int type = event.type;
            if (dataList == null){
                return;
            }
            if (type == 0) {
                final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                PermissionUtils.requestPermissions(getContext(), 17, permissions, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // A grant that lands within Util.isFastClick's window is dropped, so a
                        // quick repeat does not start a second download.
                        if (!Util.isFastClick()) {
                            Constants.friend_material_id = event.dataBean.getId();
                            FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = Util.getAliThumbnail(dataBean.getImgs());
                            String content = dataBean.getContent();
                            SystemShareUtils.downImage(activity,imgs,content);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(getContext(),"示例应用需要权限，请进入设置打开！",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in initData3, and clearing isInit stops setUserVisibleHint
        // from reloading after destroy.
        EventBus.getDefault().unregister(this);//加此取消订阅
        isInit = false;
    }

    /**
     * Requests page and keyWord and delivers the result through RxUtil's scheduler helper.
     * refreshlayout is null for initial, search and visibility loads and is only told to finish
     * when given.
     */
    public void requestMaterialPage(final RefreshLayout refreshlayout) {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .friendsPromoteAll(page, keyWord)
                .compose(RxUtil.<FriendCircleMaterBean>rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean friendCircleMaterBean) {
                        dismissLoading();
                        // A page-1 response that isn't a load-more, such as one from refresh or
                        // search, replaces the list. It builds a new layout manager and adapter
                        // each time.
                        if (page == 1 && !isLoader) {
                            // A null or empty list shows the empty view.
                            if (friendCircleMaterBean.getList().getData() == null || friendCircleMaterBean.getList().getData().size() == 0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            }else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // A null data list becomes an empty list so a later load-more's addAll
                            // has a list to add to.
                            dataList = friendCircleMaterBean.getList().getData() != null
                                    ? friendCircleMaterBean.getList().getData() : new ArrayList<FriendCircleMaterBean.ListBean.DataBean>();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataList);
                            friendCircleMaterialAdapter.setType(0);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(friendCircleMaterialAdapter);
                            if (refreshlayout != null){
                                refreshlayout.finishRefresh(2000);
                            }
                        } else {
                            isLoader = false;
                            // The append path reuses the adapter built by the last first-page load
                            // and notifies it of the whole list.
                            dataList.addAll(friendCircleMaterBean.getList().getData());
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            if (refreshlayout != null){
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // last_page is updated on both paths, so the next load-more compares
                        // against the newest count.
                        last_page = friendCircleMaterBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // Only a load-more failure undoes its increment. For example, if page 2
                        // fails, page returns to 1 and the next load-more asks for page 2 again.
                        if (page == 1){
                            if (refreshlayout != null){
                                refreshlayout.finishRefresh(2000);
                            }
                        }else{
                            page--;
                            if (refreshlayout != null){
                                refreshlayout.finishLoadMore(2000);
                            }
                        }
                        // isLoader is cleared so a failed load-more does not leave later responses
                        // appending or visibility reloads blocked.
                        isLoader = false;
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendsCircleAllFragment.this));
                    }
                });
    }

    /**
     * An empty or null keyword becomes null, meaning no filter. Only position 0 reloads at once.
     * For other positions the new keyWord is just stored, and setUserVisibleHint loads it when
     * this fragment becomes visible with a term different from keyWordTemp.
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            if (TextUtils.isEmpty(event.getKeyWord())){
                keyWord = null;
            }else{
                keyWord = event.getKeyWord();
            }
            if (position == 0) {
                page = 1;
                requestMaterialPage(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//isVisibleToUser这个boolean值表示:该Fragment的UI  用户是否可见
        super.setUserVisibleHint(isVisibleToUser);
        // A reload needs init done, no load-more in flight and a keyword changed since the last
        // visibility reload. keyWordTemp is then updated so the same term does not reload twice.
        if (isVisibleToUser) {
            if (isInit && !isLoader){
                if (!TextUtils.equals(keyWordTemp,keyWord)) {
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // setUserVisibleHint can run before the views are injected, hence the null check. When
            // hidden, any pending refresh or load-more animation is ended.
            if (refreshLayout != null){
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
            //相当于Fragment的onPause
        }
    }

    /**
     * 分享到微信好友
     */
    public void shareWXFriends(final String imageUrl, final String text){
        // The storage permission is requested before sendFriendCircle because that path saves the
        // image to the gallery.
        if (!Util.isWXAppInstalledAndSupported(activity)){
            Toast.makeText(getContext(),"请先安装微信",Toast.LENGTH_LONG).show();
        }else {
            final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            PermissionUtils.requestPermissions(getContext(), 17, permissions, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(imageUrl,text);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(),"示例应用需要权限，请进入设置打开！",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 分享文字到微信好友
     */
    public void shareWXFriendsText(final String text){
        // Text-only sharing writes no file, so it skips the permission request and passes an empty
        // path.
        if (!Util.isWXAppInstalledAndSupported(activity)){
            Toast.makeText(getContext(),"请先安装微信",Toast.LENGTH_LONG).show();
        }else {
            WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText)mShareManager.getShareContentText(text);
            mShareManager.shareByWebchat(shareContentText, 1, "");
        }
    }

    /**
     * Errors are shown as a toast using the application instance, which does not depend on the
     * fragment still being attached.
     */
    @Override
    public void showError(String errorMessage) {
        Util.showTextToast(App.INSTANCE, errorMessage);
    }

    /**
     * Required by BaseView; the bodies of tokenFailed and showSuccess do nothing in this fragment.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String successMessage) {

    }
}
