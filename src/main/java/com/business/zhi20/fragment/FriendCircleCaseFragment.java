/*
 * Shows a paged list of friend-circle material for one category id, fetched through Retrofit and
 * RxJava and shown in a RecyclerView with pull-to-refresh and load-more. The fields page,
 * last_page and isLoader are shared by the refresh listeners, the visibility hook, the search
 * event handler and requestMaterialPage. A first-page response rebuilds the adapter, and a
 * later-page response appends to the list. EventBus events from list items share to WeChat (text
 * alone, or the first image with the text copied to the clipboard) or download images after a
 * storage permission check. initData3 must run before the other handlers, because it registers for
 * events, reads the id argument and creates the list and share manager.
 */
package com.business.zhi20.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文件描述：朋友圈案例
 */
public class FriendCircleCaseFragment extends BaseFragment implements BaseView {


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_case)
    RecyclerView recyclerView;
    /**
     * Current 1-based page. It is reset to 1 before each fresh load, raised on load-more, and
     * lowered again when that load fails or goes past last_page.
     */
    private int page;
    /**
     * Category id read from the arguments, or -1 when absent. It is sent with every request and
     * compared with search events so that only the matching fragment reloads.
     */
    private int id;
    /**
     * Search term sent with requests; null means no filter, because empty keywords from search
     * events are stored as null.
     */
    private String keyWord = null;
    /**
     * Keyword used by the last reload that was started by the fragment becoming visible; a
     * mismatch with keyWord on becoming visible triggers a new reload.
     */
    private String keyWordTemp = null;
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;//数据

    private LinearLayoutManager layoutManager; //布局管理者
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    /**
     * True while a load-more request is in flight. It sends the response to the append branch and
     * stops setUserVisibleHint from starting a reload.
     */
    private boolean isLoader;//是否是加载更多
    /**
     * Updated from every successful response and 0 until the first one arrives, so a load-more
     * before then is refused (page 2 > 0).
     */
    private int last_page;//总共多少页数据
    /**
     * Set in initData3 and cleared in onDestroy; setUserVisibleHint ignores becoming visible while
     * it is false.
     */
    private boolean isInit;//是否初始化过
    //分享的管理类
    private WechatShareManager mShareManager;
    /**
     * Collects every request subscription so onDestroy can dispose of them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;//没有数据布局

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_case, container, false);
    }

    @Override
    protected void initData3(View parentView, Bundle savedInstanceState) {
        // The guard avoids registering the same instance twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();
        // The first load passes no refresh layout; page is 1 and isLoader is false, so the
        // response takes the rebuild branch.
        requestMaterialPage(null);
        //刷新布局
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent aKeyForwardEvent) {
        if (aKeyForwardEvent != null) {
            int position = aKeyForwardEvent.position;
            int type = aKeyForwardEvent.type;
            // Only type 1 events are acted on; the event carries its own item, so the list
            // contents are not read.
            if (dataBeanList != null && type == 1) {
                // Stores the chosen material id in a shared static field before sharing starts.
                Constants.friend_material_id = aKeyForwardEvent.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean dataBean = aKeyForwardEvent.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                //文字加图片
                if (imgs.size() >= 1) {
                    // Example: with three images a notice is shown and only the first image is
                    // shared with the text; with none, the text is shared alone.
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
    public void showError(String err) {
        Util.showTextToast(App.INSTANCE, err);
    }

    @Override
    public void showSuccess(String res) {
    }

    @Override
    public void tokenFailed() {
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新页码
                page = 1;
                requestMaterialPage(refreshlayout);
            }
        });
        //加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                // Example: with last_page 3 and page 3, load-more makes page 4, which is past 3,
                // so no request is sent and page goes back to 3.
                if (page > last_page) {
                    page--;
                    // No request will end the load-more animation in this case, so it is ended
                    // here after 1000 ms.
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");

                } else {
                    // Routes the coming response to the append branch; both callbacks clear it
                    // again.
                    isLoader = true;
                    requestMaterialPage(refreshlayout);
                }
            }
        });

    }

    @Subscribe
    public void dowmImgEvent(DownImgEvent downImgEvent) {
        if (downImgEvent != null) {
            int position = downImgEvent.position;
            int type = downImgEvent.type;
            if (dataBeanList != null && type == 1) {
                //申请存储权限
                PermissionUtils.requestPermissions(getContext(), 17, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The download runs only when Util.isFastClick returns false, so rapid
                        // repeat taps are dropped.
                        if (!Util.isFastClick()) {
                            Constants.friend_material_id = downImgEvent.dataBean.getId();
                            FriendCircleMaterBean.ListBean.DataBean dataBean = downImgEvent.dataBean;
                            // The image list goes through Util.getAliThumbnail, and the result is
                            // handed to the downloader together with the content text.
                            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> aliThumbnail = Util.getAliThumbnail(dataBean.getImgs());
                            String content = dataBean.getContent();
                            //下载图片
                            SystemShareUtils.downImage(activity, aliThumbnail, content);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(getContext(), "星河助手需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initData3. Clearing disposables disposes of outstanding
        // requests so their callbacks do not run after destruction.
        EventBus.getDefault().unregister(this);
        disposables.clear();
        isInit = false;
    }

    /**
     * 请求朋友圈素材列表数据
     */
    public void requestMaterialPage(RefreshLayout refreshlayout) {
        // A loading dialog is shown for every request, and both callbacks dismiss it first.
        showLoading("加载中...", "请稍候...");
        // id, page and keyWord are captured when the request is built, but the callbacks read page
        // and isLoader when they run.
        disposables.add(RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).friendsPromoteOther(id, page, keyWord).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<FriendCircleMaterBean>() {
            @Override
            public void accept(FriendCircleMaterBean friendCircleMaterBean) throws Exception {
                // Example: after a pull-to-refresh, page is 1 and isLoader is false, so the list
                // and adapter are rebuilt; after a load-more to page 2, isLoader is true, so rows
                // are appended.
                dismissLoading();
                //判断当前加载更多还加载刷新
                if (page == 1 && !isLoader) {
                    //没有数据，显示无数据界面
                    if (friendCircleMaterBean.getList().getData() == null || friendCircleMaterBean.getList().getData().size() == 0) {
                        //没有数据
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    // A null data list becomes an empty list. Otherwise the response's own list
                    // becomes the adapter's backing list, and later appends go into it.
                    dataBeanList = friendCircleMaterBean.getList().getData() != null
                            ? friendCircleMaterBean.getList().getData() : new ArrayList<FriendCircleMaterBean.ListBean.DataBean>();//数据
                    //刷新输出布局
                    layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                    //适配创建
                    friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                    friendCircleMaterialAdapter.setType(1);
                    recyclerView.setLayoutManager(layoutManager);
                    //进行设置
                    recyclerView.setAdapter(friendCircleMaterialAdapter);
                    if (refreshlayout != null) {
                        refreshlayout.finishRefresh(2000);
                    }
                } else {
                    //释放加载更多
                    isLoader = false;
                    // Appends into the same list the adapter was built with, then redraws every
                    // row.
                    dataBeanList.addAll(friendCircleMaterBean.getList().getData());
                    friendCircleMaterialAdapter.notifyDataSetChanged();
                    if (refreshlayout != null) {
                        refreshlayout.finishLoadMore(2000);
                    }
                }
                // Refreshed on each success so that load-more knows where to stop.
                last_page = friendCircleMaterBean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                // On a first-page failure only the refresh spinner is ended. A later page rolls
                // page back so the next load-more retries it. Example: a load-more to page 3
                // fails, page returns to 2, and the next pull asks for 3 again.
                if (page == 1) {
                    //释放刷新
                    if (refreshlayout != null) {
                        refreshlayout.finishRefresh(2000);
                    }
                } else {
                    page--;
                    if (refreshlayout != null) {
                        refreshlayout.finishLoadMore(2000);
                    }
                }
                // Cleared on the failure path too, so the response to the next refresh does not
                // take the append branch.
                isLoader = false;
                // HttpFailResponse turns the throwable into a message, which showError displays as
                // a toast.
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendCircleCaseFragment.this));

            }
        }));

    }

    /**
     *搜索条件
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent searchFriendsCircleListEvent) {
        if (searchFriendsCircleListEvent != null) {
            int position = searchFriendsCircleListEvent.getPosition();
            // This local id hides the field; the check below uses this.id for the fragment's own
            // category.
            int id = searchFriendsCircleListEvent.getId();
            // The keyword is stored on every event. A fragment that does not reload now still
            // picks it up the next time it becomes visible.
            if (TextUtils.isEmpty(searchFriendsCircleListEvent.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = searchFriendsCircleListEvent.getKeyWord();
            }
            // Reloads at once only when position is not 0 and the event targets this fragment's
            // id.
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
            // On becoming visible after init, and not during a load-more, the list reloads from
            // page 1 only if the keyword changed since the last reload made here. Example: null
            // both times makes TextUtils.equals true, so nothing is fetched.
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    //刷新页码
                    page = 1;
                    requestMaterialPage(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // When hidden, any refresh or load-more animation is stopped. The null check matters
            // because this hook can run before the views are bound.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }


    /**
     * 文本加图片
     */
    public void shareWXFriends(String imageUrl, String content) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            //申请存储权限
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Sharing goes ahead only with storage permission, because sendFriendCircle
                    // saves the image to the gallery first.
                    sendFriendCircle(imageUrl, content);//发送朋友圈
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "星河助手需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 文本
     */
    public void shareWXFriendsText(String content) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            // Relies on mShareManager, which is created at the end of initData3.
            WechatShareManager.ShareContentText shareContentText = (WechatShareManager.ShareContentText) mShareManager.getShareContentText(content);
            mShareManager.shareByWebchat(shareContentText, 1, "");
        }
    }

    /*
     * 分享图片和文字内容
     *
     * @param imageUrl 图片的url地址
     * @param content  文本
     */
    private void sendFriendCircle(String imageUrl, final String content) {
        // The text is copied to the clipboard on the UI thread so it can be pasted next to the
        // image; this runs separately from the image load below.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
                ClipData mclipData = ClipData.newPlainText("Label", content);
                clipboardManager.setPrimaryClip(mclipData);
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        // Glide loads the image as a bitmap without blocking. Once it is ready, it is saved to the
        // gallery and the returned file name goes along with the picture share.
        Glide.with(App.INSTANCE).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                //先保存到本地再发送
                String fileName = mShareManager.saveImageToGallery(resource);
                WechatShareManager.ShareContentPictureWithText contentPicture = (WechatShareManager.ShareContentPictureWithText) mShareManager.getShareContentPictureWithText(resource);
                mShareManager.shareByWebchat(contentPicture, 1, fileName);
            }
        });
    }
}
